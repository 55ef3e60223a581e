/*
 * Holds one drawer or dialog entry: the tests find items by id, and DrawerItemAdapter shows the
 * name and checks the row when active is true. There are no setters, so the values stay as
 * constructed.
 */
package com.welrimex.grimoire.model.objects;

/**
 * An item of the drawer or of a filter dialog's list; active items are shown marked.
 */
public class DrawerItemObject {

    private Integer id;
    private String name;
    private Boolean active;

    public DrawerItemObject(Integer id, String name, Boolean active) {
        this.id = id;
        this.name = name;
        this.active = active;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getActive() {
        return active;
    }
}
