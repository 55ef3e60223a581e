/*
 * Stores and reads int, String and Boolean values by key in one named SharedPreferences file,
 * which every method opens anew. SHOW_TUTORIAL is a key constant for these calls. Each getter
 * returns its default when the key is absent.
 */
package com.welrimex.grimoire.model.utils;

import android.app.Activity;
import android.content.SharedPreferences;

public class SharedPref {

    public static final String SHOW_TUTORIAL = "SHOW_TUTORIAL";
    public static final String DEFAULT_CHARACTER_CLASS = "Wizard";
    private static final String SHARED_PREF_NAME = "GRIMORIRE_SHARED_PREF";

    public static void setInt(Activity activity, String key, int value){
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sp = activity.getSharedPreferences(SHARED_PREF_NAME, 0);
        SharedPreferences.Editor spEdit = sp.edit();
        spEdit.putInt(key, value);
        // commit writes to disk before it returns; its success flag is ignored.
        spEdit.commit();
    }

    public static int getInt(Activity activity, String key, int defaut){
        SharedPreferences sp = activity.getSharedPreferences(SHARED_PREF_NAME, 0);
        // Throws ClassCastException if the key was stored with a different type.
        return sp.getInt(key, defaut);
    }

    public static void setString(Activity activity, String key, String value){
        SharedPreferences sp = activity.getSharedPreferences(SHARED_PREF_NAME, 0);
        SharedPreferences.Editor spEdit = sp.edit();
        spEdit.putString(key, value);
        spEdit.commit();
    }

    public static String getString(Activity activity, String key, String defaut){
        SharedPreferences sp = activity.getSharedPreferences(SHARED_PREF_NAME, 0);
        return sp.getString(key, defaut);
    }

    /**
     * A null value throws a NullPointerException when it is unboxed for putBoolean.
     */
    public static void setBoolean(Activity activity, String key, Boolean value){
        SharedPreferences sp = activity.getSharedPreferences(SHARED_PREF_NAME, 0);
        SharedPreferences.Editor spEdit = sp.edit();
        spEdit.putBoolean(key, value);
        spEdit.commit();
    }

    /**
     * The default is unboxed before the lookup, so a null default throws even when the key exists.
     */
    public static Boolean getBoolean(Activity activity, String key, Boolean defaut){
        SharedPreferences sp = activity.getSharedPreferences(SHARED_PREF_NAME, 0);
        return sp.getBoolean(key, defaut);
    }


}
