/*
 * Its own non-transient fields are the columns of the Spell table, in name order, and BlankDao
 * reads and writes them by reflection. Renaming or retyping a field therefore changes the schema
 * and every query that uses that column name. The setters let callers build filters for
 * BlankDao.getSomeLike, where a null field adds no condition and an empty Spell matches every row.
 */
package com.welrimex.grimoire.model.objects;

import android.content.Context;

import com.welrimex.grimoire.dao.utils.BlankBase;

/**
 * A spell of one class, stored in the Spell table. The description is transient: it is stored
 * apart, in the Description table.
 */
public class Spell extends BlankBase {

    /**
     * There is no setter: the id comes from the raw file or from BlankDao when it reads a row, and
     * update finds the row by it.
     */
    private Integer id;
    private String name;
    private String characterClass;
    private String level;
    private String school;
    private String source;
    /**
     * Spells read back from the database leave this null, because BlankDao skips transient fields.
     */
    private transient String description;
    /**
     * Stored as 1 or 0; in a filter, only TRUE narrows the result.
     */
    private Boolean favorite;

    /**
     * getSomeLike builds the object for each row through this constructor.
     */
    public Spell(Context context) {
        super(context);
    }

    /**
     * Copies a spell read from the raw file; it is not a favorite.
     */
    public Spell(TempSpell tempSpell) {
        super(tempSpell.getContext());
        this.id = tempSpell.getId();
        this.name = tempSpell.getName();
        this.characterClass = tempSpell.getCharacterClass();
        this.level = tempSpell.getLevel();
        this.school = tempSpell.getSchool();
        this.source = tempSpell.getSource();
        this.description = tempSpell.getDescription();
        this.favorite = Boolean.FALSE;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCharacterClass() {
        return characterClass;
    }

    public void setCharacterClass(String characterClass) {
        this.characterClass = characterClass;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }
}
