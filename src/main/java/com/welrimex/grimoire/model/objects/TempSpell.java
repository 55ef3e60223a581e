/*
 * Holds one row of the raw file until Spell(TempSpell) turns it into a Spell. It has Spell's
 * fields except favorite, and here description is an ordinary field. There are no setters, so a
 * field that the row leaves empty stays null, as the empty school in BlankDaoTest shows.
 */
package com.welrimex.grimoire.model.objects;

import android.content.Context;

import com.welrimex.grimoire.dao.utils.BlankBase;

/**
 * One line of the raw "spells" file: Create sets each field whose name stands in the header.
 */
public class TempSpell extends BlankBase {

    private Integer id;
    private String name;
    private String characterClass;
    private String level;
    private String school;
    private String source;
    private String description;

    public TempSpell(Context context) {
        super(context);
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCharacterClass() {
        return characterClass;
    }

    public String getLevel() {
        return level;
    }

    public String getSchool() {
        return school;
    }

    public String getSource() {
        return source;
    }

    public String getDescription() {
        return description;
    }
}
