/*
 * Orders reflected fields alphabetically by name, using case-sensitive String comparison.
 */
package com.welrimex.grimoire.dao.utils;

import java.lang.reflect.Field;
import java.util.Comparator;

public class BlankOrderFieldsByName implements Comparator<Field> {

	public int compare(Field obj1, Field obj2) {
		return obj1.getName().compareTo(obj2.getName());
	}

}
