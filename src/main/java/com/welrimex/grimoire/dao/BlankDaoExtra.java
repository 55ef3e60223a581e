/*
 * Four queries each return the distinct values of one Spell column (source, characterClass,
 * school, level) as strings. Each one uses the given object only to pick the database through the
 * inherited openDatabase and to supply the log tag through getTableName. The table queried is
 * always Spell. Errors are logged rather than thrown, and the cursor is closed in every case.
 */
package com.welrimex.grimoire.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welrimex.grimoire.dao.utils.BlankBase;

import java.util.ArrayList;
import java.util.List;

public class BlankDaoExtra extends BlankDao {
	public static <T extends BlankBase> List<String> getDistinctSources(T obj) {
		BlankDatabaseManagement datasource = openDatabase(obj);
		List<String> objs = new ArrayList<String>();
		Cursor cursor = null;
		
		try {
			SQLiteDatabase database = datasource.getReadableDatabase();
			// There is no ORDER BY, so values come back in whatever order SQLite returns them;
			// DISTINCT removes the duplicates.
			cursor = database.rawQuery("SELECT DISTINCT(source) FROM Spell", null);
			
			// moveToFirst returns false on an empty result, which leaves the list empty.
			if(cursor.moveToFirst()) {
				do{
					objs.add(new String(cursor.getString(0)));
				}while(cursor.moveToNext());
			}
		} catch (Exception ex) {
			// On failure the caller gets the values read so far, possibly none, instead of an
			// exception.
			Log.e(getTableName(obj), ex.toString());
		}finally{
			if(cursor != null)
				cursor.close();
		}
		
		return objs;
	}
	
	public static <T extends BlankBase> List<String> getDistinctCharacterClass(T obj) {
		BlankDatabaseManagement datasource = openDatabase(obj);
		List<String> objs = new ArrayList<String>();
		Cursor cursor = null;
		
		try {
			SQLiteDatabase database = datasource.getReadableDatabase();
			cursor = database.rawQuery("SELECT DISTINCT(characterClass) FROM Spell", null);
			
			if(cursor.moveToFirst()) {
				do{
					objs.add(new String(cursor.getString(0)));
				}while(cursor.moveToNext());
			}
		} catch (Exception ex) {
			Log.e(getTableName(obj), ex.toString());
		}finally{
			if(cursor != null)
				cursor.close();
		}
		
		return objs;
	}
	
	public static <T extends BlankBase> List<String> getDistinctSchools(T obj) {
		BlankDatabaseManagement datasource = openDatabase(obj);
		List<String> objs = new ArrayList<String>();
		Cursor cursor = null;
		
		try {
			SQLiteDatabase database = datasource.getReadableDatabase();
			cursor = database.rawQuery("SELECT DISTINCT(school) FROM Spell", null);
			
			if(cursor.moveToFirst()) {
				do{
					objs.add(new String(cursor.getString(0)));
				}while(cursor.moveToNext());
			}
		} catch (Exception ex) {
			Log.e(getTableName(obj), ex.toString());
		}finally{
			if(cursor != null)
				cursor.close();
		}
		
		return objs;
	}
	
	public static <T extends BlankBase> List<String> getDistinctLevels(T obj) {
		BlankDatabaseManagement datasource = openDatabase(obj);
		List<String> objs = new ArrayList<String>();
		Cursor cursor = null;
		
		try {
			SQLiteDatabase database = datasource.getReadableDatabase();
			// getString returns the level column as text, so numeric levels come back as strings
			// such as "3".
			cursor = database.rawQuery("SELECT DISTINCT(level) FROM Spell", null);
			
			if(cursor.moveToFirst()) {
				do{
					objs.add(new String(cursor.getString(0)));
				}while(cursor.moveToNext());
			}
		} catch (Exception ex) {
			Log.e(getTableName(obj), ex.toString());
		}finally{
			if(cursor != null)
				cursor.close();
		}
		
		return objs;
	}
}
