/*
 * Holds one spell's id and its HTML description text on a BlankBase bound to a Context.
 */
package com.welrimex.grimoire.model.objects;

import android.content.Context;

import com.welrimex.grimoire.dao.utils.BlankBase;

public class Description extends BlankBase{

    private Integer idSpell;
    private String htmlText;

    public Description(Context context) {
        super(context);
    }

    /**
     * Copies the id and the description from the spell and reuses the spell's context for the
     * base.
     */
    public Description(Spell spell){
        super(spell.getContext());
        this.idSpell = spell.getId();
        this.htmlText = spell.getDescription();
    }

    public Integer getIdSpell() {
        return idSpell;
    }

    public void setIdSpell(Integer idSpell) {
        this.idSpell = idSpell;
    }

    public String getHtmlText() {
        return htmlText;
    }

    public void setHtmlText(String htmlText) {
        this.htmlText = htmlText;
    }
}
