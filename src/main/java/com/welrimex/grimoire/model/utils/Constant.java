/*
 * Holds int codes for sort order, sort keys, filters and other menu choices, plus the wizard class
 * name.
 */
package com.welrimex.grimoire.model.utils;

public class Constant {
    public static final int ORDER_TYPE_ASC = 1;
    /**
     * Descending is -1, the negation of ascending's 1.
     */
    public static final int ORDER_TYPE_DESC = ORDER_TYPE_ASC * -1;

    /**
     * Sort keys use 2 to 5, filters 10 to 15 and other entries 20 to 22, so no two codes are
     * equal.
     */
    public static final int ORDER_BY_NAME = 2;
        public static final int ORDER_BY_SCHOOL = 3;
        public static final int ORDER_BY_SOURCE = 4;
        public static final int ORDER_BY_LEVEL = 5;
        public static final int FILTER_BY_CHARACTER_CLASS = 10;
        public static final int FILTER_BY_FAVORITE = 11;
    /**
     * Same text as SharedPref.DEFAULT_CHARACTER_CLASS.
     */
    public static final String CHARACTER_CLASS_WIZARD = "Wizard";
        public static final int FILTER_BY_NAME = 12;
        public static final int FILTER_BY_SCHOOL = 13;
        public static final int FILTER_BY_SOURCE = 14;
        public static final int FILTER_BY_LEVEL = 15;
        public static final int OTHER_PATHFINDER_MONSTERS = 20;
        public static final int OTHER_LICENSE_OGL = 21;
        public static final int OTHER_TUTORIAL = 22;
}
