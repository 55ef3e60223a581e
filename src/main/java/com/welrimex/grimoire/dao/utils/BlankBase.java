/*
 * Every stored class extends this so BlankDao can reach a Context: openDatabase takes the
 * application context from it, and getSomeLike passes it to each object it rebuilds.
 */
package com.welrimex.grimoire.dao.utils;

import android.content.Context;

/**
 * Base of the stored objects. The context is kept here, so it is not one of a subclass's own
 * stored fields.
 */
public class BlankBase {

    private Context context;

    public BlankBase(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
