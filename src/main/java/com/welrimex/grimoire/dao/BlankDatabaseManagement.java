/*
 * Opens grimoire.db through SQLiteOpenHelper. onCreate runs only when the database does not exist
 * yet: it builds the schema with createTable, then copies in every spell from Create's file
 * together with its description. The version is fixed and onUpgrade does nothing, so only a newly
 * created database gets columns from the current fields.
 */
package com.welrimex.grimoire.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welrimex.grimoire.dao.utils.BlankBase;
import com.welrimex.grimoire.model.data.Create;
import com.welrimex.grimoire.model.objects.Description;
import com.welrimex.grimoire.model.objects.Spell;

import java.lang.reflect.Field;

/**
 * The app's database. On creation it makes the Spell and Description tables from those classes'
 * fields and fills them from the raw "spells" file.
 */
public class BlankDatabaseManagement extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "grimoire.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Kept so that BlankDao.openDatabase can tell whether this helper belongs to the current
	 * application context.
	 */
	private Context context;

	public BlankDatabaseManagement(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Both tables must exist before the inserts below.
		createTable(database, new Spell(context));
		createTable(database, new Description(context));
		for (Spell spell : Create.createSpellsByFile(context)) {
			// Each insert goes through the database handed to onCreate, which SQLiteOpenHelper
			// runs inside one transaction.
			BlankDao.insert(database, spell);
			BlankDao.insert(database, new Description(spell));
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	/**
	 * String fields become TEXT columns; Integer and Boolean fields INTEGER columns.
	 */
	private static <T extends BlankBase> void createTable(SQLiteDatabase database, T obj) {
		StringBuilder sql = new StringBuilder("CREATE TABLE ").append(BlankDao.getTableName(obj)).append(" (");
		for (Field field : BlankDao.getOrderedFields(obj)) {
			// For Spell this builds "CREATE TABLE Spell (characterClass TEXT, favorite INTEGER, id
			// INTEGER, level TEXT, name TEXT, school TEXT, source TEXT, ", and the trim below then
			// drops the last ", ".
			sql.append(field.getName()).append(field.getType().equals(String.class) ? " TEXT, " : " INTEGER, ");
		}
		database.execSQL(sql.substring(0, sql.length() - 2) + ")");
	}
}
