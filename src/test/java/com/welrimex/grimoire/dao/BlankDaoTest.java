/*
 * Checks BlankDao and BlankDatabaseManagement against a fresh database in each test, built from
 * the raw spells file of 15 spells in three classes. The first open creates and fills both tables,
 * Create parses the file by its header, getSomeLike applies each kind of filter field, update
 * stores a change, and BlankDaoExtra's distinct lists hold each value once. Later checks in a test
 * build on the data the earlier ones left.
 */
package com.welrimex.grimoire.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.welrimex.grimoire.model.data.Create;
import com.welrimex.grimoire.model.objects.Description;
import com.welrimex.grimoire.model.objects.Spell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlankDaoTest {

	/**
	 * Robolectric's application, shared by every helper and object in a test.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void firstOpenCreatesAndFillsBothTablesFromTheRawFile() {
		// Opening a new database runs onCreate, so both tables are created and filled right here.
		SQLiteDatabase database = new BlankDatabaseManagement(context).getReadableDatabase();
		assertEquals(15, DatabaseUtils.queryNumEntries(database, "Spell"));
		// One Description row is inserted for each spell.
		assertEquals(15, DatabaseUtils.queryNumEntries(database, "Description"));
		// Description rows point at their spell through idSpell, and 7 is Fireball's id.
		assertEquals("<p>A bead of flame bursts into a <i>roaring sphere</i> of fire at the spot you choose.</p>",
				DatabaseUtils.stringForQuery(database, "SELECT htmlText FROM Description WHERE idSpell = ?", new String[]{"7"}));
	}

	@Test
	public void createReadsTheHeaderNamesAndOneSpellPerRow() {
		List<Spell> spells = Create.createSpellsByFile(context);
		assertEquals(15, spells.size());
		// Rows keep the file's order, so index 13 is the spell with id 14.
		Spell spell = spells.get(13);
		assertEquals(Integer.valueOf(14), spell.getId());
		assertEquals("Cure Moderate Wounds", spell.getName());
		assertEquals("Druid", spell.getCharacterClass());
		assertEquals("3", spell.getLevel());
		assertEquals("Conjuration", spell.getSchool());
		assertEquals("Core Rulebook", spell.getSource());
		assertTrue(spell.getDescription().startsWith("<p>A touch of positive energy"));
		// Spell(TempSpell) starts every spell as not a favorite.
		assertFalse(spell.getFavorite());
	}

	@Test
	public void createKeepsAnEmptyFieldInItsPlace() {
		final Resources resources = context.getResources();
		// A wrapper whose resources answer any raw resource with a two-line file: the header, then
		// one row with an empty school between two semicolons.
		Context file = new ContextWrapper(context) {
			@Override
			public Resources getResources() {
				return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
					@Override
					public InputStream openRawResource(int id) {
						return new ByteArrayInputStream("id;name;characterClass;level;school;source\n1;Light;Wizard;0;;Core Rulebook".getBytes());
					}
				};
			}
		};
		Spell spell = Create.createSpellsByFile(file).get(0);
		// The empty field stays null and the fields after it keep their places, so source is still
		// read from the sixth column.
		assertNull(spell.getSchool());
		assertEquals("Core Rulebook", spell.getSource());
	}

	@Test
	public void getSomeLikeMatchesEverySetField() {
		Spell filter = new Spell(context);
		assertEquals("nothing set gives all", 15, BlankDao.getSomeLike(filter).size());
		filter.setFavorite(Boolean.FALSE);
		assertEquals("false does not filter", 15, BlankDao.getSomeLike(filter).size());

		// The name alone matches Cure Moderate Wounds for both Cleric and Druid, and the class
		// narrows it to the Druid spell with id 14.
		filter.setName("cURE");
		filter.setCharacterClass("Druid");
		List<Spell> found = BlankDao.getSomeLike(filter);
		assertEquals("a String is contained, any case", 1, found.size());
		assertEquals(Integer.valueOf(14), found.get(0).getId());

		Description description = new Description(context);
		// An Integer field in the filter becomes an equality condition on idSpell.
		description.setIdSpell(2);
		List<Description> descriptions = BlankDao.getSomeLike(description);
		assertEquals("an Integer is equal", 1, descriptions.size());
		assertTrue(descriptions.get(0).getHtmlText().contains("never miss"));

		Spell spell = found.get(0);
		spell.setFavorite(Boolean.TRUE);
		// update rewrites the row found by id, so a new filter asking for favorites finds it, and
		// the flag reads back as true.
		BlankDao.update(spell);
		filter = new Spell(context);
		filter.setFavorite(Boolean.TRUE);
		found = BlankDao.getSomeLike(filter);
		assertEquals("true filters", 1, found.size());
		assertEquals(Integer.valueOf(14), found.get(0).getId());
		assertTrue(found.get(0).getFavorite());
	}

	@Test
	public void distinctListsHoldEachValueOnce() {
		Spell spell = new Spell(context);
		// Each result is sorted first, so the checks do not depend on the order the queries
		// return.
		assertEquals(Arrays.asList("Advanced Player's Guide", "Core Rulebook"), sorted(BlankDaoExtra.getDistinctSources(spell)));
		assertEquals(Arrays.asList("Cleric", "Druid", "Wizard"), sorted(BlankDaoExtra.getDistinctCharacterClass(spell)));
		assertEquals(Arrays.asList("Abjuration", "Conjuration", "Divination", "Enchantment", "Evocation", "Illusion", "Transmutation"),
				sorted(BlankDaoExtra.getDistinctSchools(spell)));
		assertEquals(Arrays.asList("0", "1", "2", "3"), sorted(BlankDaoExtra.getDistinctLevels(spell)));
	}

	private static List<String> sorted(List<String> list) {
		// Sorts in place and returns the same list it was given.
		Collections.sort(list);
		return list;
	}
}
