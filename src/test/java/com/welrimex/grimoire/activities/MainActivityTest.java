/*
 * Drives MainActivity end to end under Robolectric, against the database built from the raw spells
 * file, which starts on the Wizard class sorted by name. Every action goes through a helper that
 * does it the way a user would (home icon, drawer item, dialog list pick or dialog button) and
 * then calls idle, so posted work and the drawer's slide finish before anything is checked.
 * Results are read back from the fragment's ListView with names, and from drawer and dialog rows
 * with find and marked. Within one test, the database and what MainActivity remembers carry over
 * to a later start().
 */
package com.welrimex.grimoire.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.grimoire.R;
import com.welrimex.grimoire.dao.BlankDao;
import com.welrimex.grimoire.model.objects.DrawerItemObject;
import com.welrimex.grimoire.model.objects.Spell;
import com.welrimex.grimoire.model.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What MainActivity offers, used as a user would: through the drawer, its dialogs and the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The start screen's list: the seven Wizard spells of the raw file, sorted by name.
	 */
	private static final List<String> WIZARD = Arrays.asList("Acid Splash", "Air Bubble", "Fireball", "Gust of Wind",
			"Invisibility", "Magic Missile", "Shield");

	@Test
	public void startListsTheWizardSpellsByNameAndTheHomeIconTogglesTheDrawer() {
		MainActivity activity = start();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		ListView drawerList = (ListView) activity.findViewById(R.id.left_drawer);
		assertEquals(WIZARD, names(activity));
		assertFalse(drawer.isDrawerOpen(drawerList));
		// Position 0 is the first section header of the drawer's SeparatedListAdapter, and
		// position 1 is the first item under it.
		assertFalse("a header is not clickable", drawerList.getAdapter().isEnabled(0));
		assertEquals(Integer.valueOf(Constant.FILTER_BY_CHARACTER_CLASS), ((DrawerItemObject) drawerList.getItemAtPosition(1)).getId());
		// The home icon opens a closed drawer and closes an open one.
		home(activity);
		assertTrue(drawer.isDrawerOpen(drawerList));
		home(activity);
		assertFalse(drawer.isDrawerOpen(drawerList));
	}

	@Test
	public void rowsShowTheSpellItsStarAndTwoColours() {
		MainActivity activity = start();
		ListView list = spellList(activity);
		// Position 0 is Acid Splash and position 1 is Air Bubble, so these two rows show the even
		// and the odd colour.
		View even = list.getAdapter().getView(0, null, list);
		View odd = list.getAdapter().getView(1, null, list);
		assertEquals("Air Bubble", text(odd, R.id.spinnerSpellTextViewName));
		assertEquals("Level: 1", text(odd, R.id.spinnerSpellTextViewLevel));
		assertEquals("School: Conjuration", text(odd, R.id.spinnerSpellTextViewSchool));
		assertEquals("Source: Advanced Player's Guide", text(odd, R.id.spinnerSpellTextViewSource));
		// A spell that is not yet a favorite shows the favorite_no drawable.
		assertEquals(R.drawable.favorite_no, star(odd));
		assertEquals(activity.getColor(R.color.adapter_even), ((ColorDrawable) even.getBackground()).getColor());
		assertEquals(activity.getColor(R.color.adapter_odd), ((ColorDrawable) odd.getBackground()).getColor());
	}

	@Test
	public void tutorialShowsAtStartUntilNotShowAgain() {
		MainActivity activity = start();
		assertTrue(html(activity.alertDialog).startsWith("<h1>Tutorial</h1>"));
		// Negative only closes the tutorial, so the next start shows it again.
		button(activity, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.alertDialog.isShowing());

		activity = start();
		assertTrue(activity.alertDialog.isShowing());
		// Neutral closes it for good: after it, a start leaves alertDialog null.
		button(activity, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(activity.alertDialog.isShowing());
		assertNull(start().alertDialog);
	}

	@Test
	public void pickedClassIsListedNamedInTheDrawerAndRemembered() {
		MainActivity activity = start();
		drawer(activity, Constant.FILTER_BY_CHARACTER_CLASS);
		// The dialog offers the three classes in the file, with the current one, Wizard, checked.
		assertEquals(3, dialogList(activity).getCount());
		assertTrue(marked(dialogList(activity), "Wizard"));
		pick(activity, "Cleric");
		List<String> cleric = Arrays.asList("Aid", "Bless", "Cure Moderate Wounds", "Guidance");
		assertEquals(cleric, names(activity));
		ListView drawerList = (ListView) activity.findViewById(R.id.left_drawer);
		// The class item's name now carries the picked class, and a fresh start still lists the
		// Cleric spells.
		assertEquals("Class: Cleric", ((DrawerItemObject) drawerList.getItemAtPosition(find(drawerList, Constant.FILTER_BY_CHARACTER_CLASS))).getName());
		assertEquals(cleric, names(start()));
	}

	@Test
	public void longClickStoresTheFavoriteAndFavoritesShowsOnlyThem() {
		MainActivity activity = start();
		ListView list = spellList(activity);
		// Position 2 is Fireball. The listener is called directly, and since it reads only the
		// parent, the view can be null.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
		assertEquals(R.drawable.favorite_yes, star(list.getAdapter().getView(2, null, list)));
		Spell favorites = new Spell(activity);
		favorites.setFavorite(Boolean.TRUE);
		// The flip reached the database, not only the row on screen.
		assertEquals("Fireball", BlankDao.getSomeLike(favorites).get(0).getName());

		// FILTER_BY_FAVORITE toggles: the first tap keeps only favorites and checks the item, and
		// the second tap brings the Wizard list back.
		drawer(activity, Constant.FILTER_BY_FAVORITE);
		assertEquals(Arrays.asList("Fireball"), names(activity));
		assertTrue(marked((ListView) activity.findViewById(R.id.left_drawer), Constant.FILTER_BY_FAVORITE));
		drawer(activity, Constant.FILTER_BY_FAVORITE);
		assertEquals(WIZARD, names(activity));
	}

	@Test
	public void nameFilterKeepsTheSpellsThatContainItInAnyCase() {
		MainActivity activity = start();
		// aI finds Air Bubble, so the match ignores case.
		filterByName(activity, "aI", AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Air Bubble"), names(activity));
		filterByName(activity, "Shield", AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Cancel changes nothing", Arrays.asList("Air Bubble"), names(activity));
		// Both Positive with an empty entry and Neutral drop the name filter.
		filterByName(activity, "", AlertDialog.BUTTON_POSITIVE);
		assertEquals("an empty entry clears it", WIZARD, names(activity));
		filterByName(activity, "mag", AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Magic Missile"), names(activity));
		filterByName(activity, "mag", AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Remove clears it", WIZARD, names(activity));
	}

	@Test
	public void sourceSchoolAndLevelFiltersNarrowTheList() {
		MainActivity activity = start();
		drawer(activity, Constant.FILTER_BY_SOURCE);
		// Only the two sources in the file are offered.
		assertEquals(2, dialogList(activity).getCount());
		pick(activity, "Advanced Player's Guide");
		assertEquals(Arrays.asList("Air Bubble"), names(activity));
		drawer(activity, Constant.FILTER_BY_SOURCE);
		assertTrue(marked(dialogList(activity), "Advanced Player's Guide"));
		// Positive in a list dialog clears that filter, here the source, which brings back every
		// Wizard spell.
		button(activity, AlertDialog.BUTTON_POSITIVE);
		assertEquals(WIZARD, names(activity));

		drawer(activity, Constant.FILTER_BY_SCHOOL);
		pick(activity, "Evocation");
		assertEquals(Arrays.asList("Fireball", "Gust of Wind", "Magic Missile"), names(activity));
		drawer(activity, Constant.FILTER_BY_LEVEL);
		// Filters add up: Evocation together with level 1 leaves only Magic Missile.
		pick(activity, "1");
		assertEquals(Arrays.asList("Magic Missile"), names(activity));
		drawer(activity, Constant.FILTER_BY_LEVEL);
		button(activity, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Cancel changes nothing", Arrays.asList("Magic Missile"), names(activity));
		drawer(activity, Constant.FILTER_BY_SCHOOL);
		button(activity, AlertDialog.BUTTON_POSITIVE);
		// Clearing the school keeps the level filter, which leaves the three Wizard spells of
		// level 1.
		assertEquals(Arrays.asList("Air Bubble", "Magic Missile", "Shield"), names(activity));
	}

	@Test
	public void orderItemsSortByTheFieldInTheDirectionAndAreMarked() {
		MainActivity activity = start();
		drawer(activity, Constant.ORDER_BY_LEVEL);
		// Ascending by level with ties broken by name: Acid Splash comes first, then the three
		// level 1 spells, then Gust of Wind and Invisibility, and Fireball last.
		assertEquals(Arrays.asList("Acid Splash", "Air Bubble", "Magic Missile", "Shield", "Gust of Wind", "Invisibility",
				"Fireball"), names(activity));
		drawer(activity, Constant.ORDER_TYPE_DESC);
		// Descending reverses only the levels: within a level the names stay ascending, so Gust of
		// Wind still comes before Invisibility.
		assertEquals(Arrays.asList("Fireball", "Gust of Wind", "Invisibility", "Air Bubble", "Magic Missile", "Shield",
				"Acid Splash"), names(activity));
		ListView drawerList = (ListView) activity.findViewById(R.id.left_drawer);
		assertTrue(marked(drawerList, Constant.ORDER_BY_LEVEL));
		assertTrue(marked(drawerList, Constant.ORDER_TYPE_DESC));
		// Order field and direction are marked separately, one check in each group.
		assertFalse(marked(drawerList, Constant.ORDER_TYPE_ASC));
		drawer(activity, Constant.ORDER_BY_SCHOOL);
		assertEquals("Invisibility", names(activity).get(0));
		assertEquals("Shield", names(activity).get(6));
		drawer(activity, Constant.ORDER_BY_SOURCE);
		assertEquals("Air Bubble", names(activity).get(6));
		drawer(activity, Constant.ORDER_BY_NAME);
		drawer(activity, Constant.ORDER_TYPE_ASC);
		// Ordering by name, ascending, brings back the start order.
		assertEquals(WIZARD, names(activity));
	}

	@Test
	public void tapShowsTheSpellDescription() {
		MainActivity activity = start();
		ListView list = spellList(activity);
		// Tapping position 2 opens Fireball, whose Description row holds this HTML.
		list.performItemClick(null, 2, 2);
		assertEquals("Fireball", text(activity.alertDialog.findViewById(android.R.id.content), R.id.dialogInfoHtmlTextViewTitle));
		assertEquals("<p>A bead of flame bursts into a <i>roaring sphere</i> of fire at the spot you choose.</p>",
				html(activity.alertDialog));
		// The description dialog hides the Neutral button.
		assertEquals(View.GONE, activity.alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
	}

	@Test
	public void otherItemsOpenTheMonstersLinkTheLicenceAndTheTutorial() {
		MainActivity activity = start();
		drawer(activity, Constant.OTHER_PATHFINDER_MONSTERS);
		// The monsters item starts an ACTION_VIEW intent for the URL resource rather than opening
		// a dialog.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(activity.getString(R.string.pathfinder_monsters_url), intent.getDataString());
		drawer(activity, Constant.OTHER_LICENSE_OGL);
		assertTrue(html(activity.alertDialog).contains("OPEN GAME LICENSE Version  1.0a"));
		drawer(activity, Constant.OTHER_TUTORIAL);
		assertTrue(html(activity.alertDialog).startsWith("<h1>Tutorial</h1>"));
		// Opened from the drawer, the tutorial has no Neutral button, unlike the one shown at
		// start.
		assertEquals(View.GONE, activity.alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
	}

	private static MainActivity start() {
		// setup takes the activity through create, start, resume and visible.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(activity);
		return activity;
	}

	/**
	 * Runs the main looper and the drawer's scroll frame by frame, as drawing would.
	 */
	private static void idle(MainActivity activity) {
		// Thirty frames of 20 ms give 600 ms of main-looper time. computeScroll moves the drawer's
		// slide one step per frame, because nothing draws here to drive it.
		for (int frame = 0; frame < 30; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			activity.findViewById(R.id.drawer_layout).computeScroll();
		}
	}

	private static void home(MainActivity activity) {
		// android.R.id.home is the id that the action bar's home icon sends.
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		idle(activity);
	}

	/**
	 * Opens the drawer with the home icon and taps the item with that id.
	 */
	private static void drawer(MainActivity activity, int id) {
		home(activity);
		ListView drawerList = (ListView) activity.findViewById(R.id.left_drawer);
		// The item's position is also passed as its id in the click.
		int position = find(drawerList, id);
		drawerList.performItemClick(null, position, position);
		idle(activity);
	}

	private static void pick(MainActivity activity, String name) {
		int position = find(dialogList(activity), name);
		dialogList(activity).performItemClick(null, position, position);
		idle(activity);
	}

	private static void button(MainActivity activity, int which) {
		activity.alertDialog.getButton(which).performClick();
		idle(activity);
	}

	private static void filterByName(MainActivity activity, String name, int which) {
		drawer(activity, Constant.FILTER_BY_NAME);
		((EditText) activity.alertDialog.findViewById(R.id.dialogFilterNameEditTextValue)).setText(name);
		// The button is pressed only after the text is set, so Positive reads the new entry.
		button(activity, which);
	}

	/**
	 * The position of the item whose id or name is the key.
	 */
	private static int find(ListView list, Object key) {
		// Only DrawerItemObject rows count, so String section headers are skipped. An int key is
		// boxed to Integer and compared with the id, and a String key is compared with the name.
		for (int position = 0; position < list.getCount(); position++) {
			Object item = list.getItemAtPosition(position);
			if (item instanceof DrawerItemObject
					&& (key.equals(((DrawerItemObject) item).getId()) || key.equals(((DrawerItemObject) item).getName()))) {
				return position;
			}
		}
		// A missing item fails the test, naming its key, instead of clicking the wrong row.
		throw new AssertionError("no item " + key);
	}

	private static boolean marked(ListView list, Object key) {
		// Builds the row afresh and reads the check mark that DrawerItemAdapter sets from active.
		return ((CheckedTextView) list.getAdapter().getView(find(list, key), null, list)).isChecked();
	}

	private static ListView dialogList(MainActivity activity) {
		// Read from alertDialog on every call, so it always uses the dialog that is current.
		return (ListView) activity.alertDialog.findViewById(R.id.dialogListView);
	}

	private static ListView spellList(MainActivity activity) {
		return ((ListFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame)).getListView();
	}

	private static List<String> names(MainActivity activity) {
		List<String> names = new ArrayList<String>();
		ListView list = spellList(activity);
		for (int position = 0; position < list.getCount(); position++) {
			names.add(((Spell) list.getItemAtPosition(position)).getName());
		}
		return names;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int star(View row) {
		// Robolectric records which drawable resource the image was created from.
		return shadowOf(((ImageView) row.findViewById(R.id.spinnerSpellImageViewFavorite)).getDrawable()).getCreatedFromResId();
	}

	private static String html(AlertDialog dialog) {
		// The WebView shadow keeps the last HTML passed to loadData.
		return shadowOf((WebView) dialog.findViewById(R.id.dialogInfoHtmlWebViewValue)).getLastLoadData().data;
	}
}
