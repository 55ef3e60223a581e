/*
 * Maps BlankBase subclasses to SQLite rows with no per-class code. getOrderedFields picks the
 * stored fields, getValues turns them into ContentValues for insert and update, and getSomeLike
 * turns a filter object's set fields into a WHERE clause and rebuilds objects from the rows. Every
 * method shares the one helper held in datasource. Errors are logged under the table name and then
 * swallowed, so a caller gets an empty or shorter list, or a write that did not happen, rather
 * than an exception.
 */
package com.welrimex.grimoire.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.welrimex.grimoire.dao.utils.BlankBase;
import com.welrimex.grimoire.dao.utils.BlankObj;
import com.welrimex.grimoire.dao.utils.BlankOrderFieldsByName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores objects by reflection: each class is a table named after it, and each of its own fields
 * a column of the same name.
 */
public class BlankDao {

	/**
	 * Shared by every caller, and replaced only when a different application context arrives.
	 */
	private static BlankDatabaseManagement datasource;

	/**
	 * One BlankDatabaseManagement serves the whole application and stays open, so callers do not
	 * close it.
	 */
	public static synchronized <T extends BlankBase> BlankDatabaseManagement openDatabase(T obj) {
		// Using the application context means the long-lived helper never holds on to an activity.
		Context context = obj.getContext().getApplicationContext();
		if (datasource == null || datasource.getContext() != context) {
			datasource = new BlankDatabaseManagement(context);
		}
		return datasource;
	}

	public static <T extends BlankBase> String getTableName(T obj) {
		return obj.getClass().getSimpleName();
	}

	/**
	 * The object's own fields, static and transient ones left out, sorted by name and made
	 * accessible.
	 */
	public static <T extends BlankBase> List<Field> getOrderedFields(T obj) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : obj.getClass().getDeclaredFields()) {
			// getDeclaredFields does not return inherited fields, so BlankBase's context is never
			// a column.
			if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		// getDeclaredFields has no fixed order, so sorting gives the same column order every time;
		// for Spell that is characterClass, favorite, id, level, name, school, source.
		Collections.sort(fields, new BlankOrderFieldsByName());
		return fields;
	}

	/**
	 * Returns the stored objects that match every set field of the filter: a String is contained
	 * in the column, any case; an Integer equals it; a Boolean filters only when true.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends BlankBase> List<T> getSomeLike(T filter) {
		List<T> objs = new ArrayList<T>();
		List<String> conditions = new ArrayList<String>();
		List<String> args = new ArrayList<String>();
		Cursor cursor = null;

		try {
			List<Field> fields = getOrderedFields(filter);
			for (Field field : fields) {
				Object value = field.get(filter);
				if (value instanceof String) {
					// Field names go straight into the SQL text as column names, and only the
					// values are bound. For a name of cURE the argument is %cURE%, and SQLite's
					// LIKE ignores ASCII case, so it matches Cure Moderate Wounds.
					conditions.add(field.getName() + " LIKE ?");
					args.add("%" + value + "%");
				} else if (value instanceof Integer || Boolean.TRUE.equals(value)) {
					// Null fields and FALSE add no condition, so a Boolean can only ask for true,
					// which is converted the same way getValues stores it.
					conditions.add(field.getName() + " = ?");
					args.add(BlankObj.toString(BlankObj.toInteger(value)));
				}
			}
			SQLiteDatabase database = openDatabase(filter).getReadableDatabase();
			// With no set field there are no conditions, so every row comes back.
			cursor = database.query(getTableName(filter), null, TextUtils.join(" AND ", conditions), args.toArray(new String[0]), null, null, null);

			while (cursor.moveToNext()) {
				// Every stored class needs a public constructor that takes a Context, and the new
				// object gets the filter's context.
				T obj = (T) filter.getClass().getConstructor(Context.class).newInstance(filter.getContext());
				for (Field field : fields) {
					int index = cursor.getColumnIndex(field.getName());
					// Integer columns come back as Long, and anything else, null included, comes
					// back through getString; the field's type then picks the conversion.
					Object value = cursor.getType(index) == Cursor.FIELD_TYPE_INTEGER ? cursor.getLong(index) : cursor.getString(index);
					if (field.getType().equals(Integer.class)) {
						value = BlankObj.toInteger(value);
					} else if (field.getType().equals(Boolean.class)) {
						value = BlankObj.toBoolean(value);
					}
					// String fields take the text as it is.
					field.set(obj, value);
				}
				objs.add(obj);
			}
		} catch (Exception ex) {
			// Anything thrown by reflection or by SQLite ends the read, and the objects built so
			// far are returned.
			Log.e(getTableName(filter), ex.toString());
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return objs;
	}

	/**
	 * Inserts into the database that is being created, so it does not open one itself.
	 */
	public static <T extends BlankBase> void insert(SQLiteDatabase database, T obj) {
		try {
			// Writing through the database handed in is required, because SQLiteOpenHelper refuses
			// to give out its database again while onCreate is still running.
			database.insert(getTableName(obj), null, getValues(obj));
		} catch (Exception ex) {
			Log.e(getTableName(obj), ex.toString());
		}
	}

	/**
	 * Writes every stored field of the row with the object's id.
	 */
	public static <T extends BlankBase> void update(T obj) {
		try {
			ContentValues values = getValues(obj);
			// id is one of the values, so it is rewritten with its own value. Transient fields are
			// never written.
			openDatabase(obj).getWritableDatabase().update(getTableName(obj), values, "id = ?", new String[]{values.getAsString("id")});
		} catch (Exception ex) {
			Log.e(getTableName(obj), ex.toString());
		}
	}

	/**
	 * Strings are stored as text; Integers and Booleans (as 1 or 0) as integers.
	 */
	private static <T extends BlankBase> ContentValues getValues(T obj) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field field : getOrderedFields(obj)) {
			Object value = field.get(obj);
			if (value instanceof String) {
				values.put(field.getName(), (String) value);
			} else {
				// Every value that is not a String goes through BlankObj.toInteger, whatever its
				// type.
				values.put(field.getName(), BlankObj.toInteger(value));
			}
		}
		return values;
	}
}
