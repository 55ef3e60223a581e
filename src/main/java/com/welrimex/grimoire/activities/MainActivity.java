/*
 * Hosts the spell browser screen: a content frame holding a SpellListFragment, and a left drawer
 * whose entries change a shared filter and sort order. The activity owns three pieces of state,
 * all created lazily and read through getSpellList: the filter Spell, the SpellComparator and a
 * cached spellList. Drawer clicks, and the dialogs some of them open, change the filter or
 * comparator, clear the cache when the filter changes, close the drawer and call loadFragment to
 * swap in a new fragment. The drawer adapter is rebuilt each time the drawer closes so its marks
 * match the current state. Tutorial and license pages are shown as HTML inside a dialog.
 */
package com.welrimex.grimoire.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.grimoire.R;
import com.welrimex.grimoire.activities.adapters.DrawerItemAdapter;
import com.welrimex.grimoire.activities.adapters.SeparatedListAdapter;
import com.welrimex.grimoire.activities.fragments.SpellListFragment;
import com.welrimex.grimoire.dao.BlankDao;
import com.welrimex.grimoire.dao.BlankDaoExtra;
import com.welrimex.grimoire.dao.utils.BlankObj;
import com.welrimex.grimoire.model.comparators.SpellComparator;
import com.welrimex.grimoire.model.objects.DrawerItemObject;
import com.welrimex.grimoire.model.objects.Spell;
import com.welrimex.grimoire.model.utils.Constant;
import com.welrimex.grimoire.model.utils.SharedPref;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends Activity {

	// Filter and Order
	private Spell filter;
	/**
	 * Created eagerly here, so the null check in getComparator never fires in the shown code; this
	 * one instance keeps the chosen order for the life of the activity.
	 */
	private SpellComparator comparator = new SpellComparator();
	/**
	 * Cache of the last query result; null means the next getSpellList call must query again.
	 * Every filter change sets it to null, while order changes keep it because getSpellList
	 * re-sorts on each call.
	 */
	private List<Spell> spellList;

	// Drawer
	private DrawerLayout mDrawerLayout;
	/**
	 * The drawer's ListView, also passed to closeDrawer as the drawer view to close.
	 */
	private ListView mDrawerList;
	/**
	 * Links the drawer to the action bar home button; it is created in loadDrawer, so
	 * onPostCreate, onOptionsItemSelected and onConfigurationChanged all depend on onCreate having
	 * run loadDrawer first.
	 */
	private ActionBarDrawerToggle mDrawerToggle;

	// AdView
	public AdView adView;
	// Dialog
	public AlertDialog alertDialog;


	/**
	 * loadDrawer must run here because onPostCreate calls syncState on the toggle it creates. The
	 * tutorial appears on each start until its button stores false under SHOW_TUTORIAL; the TRUE
	 * argument is what adds that button.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// setHomeButtonEnabled makes the home affordance clickable, so its taps reach
		// onOptionsItemSelected and the drawer toggle.
		getActionBar().setDisplayHomeAsUpEnabled(Boolean.TRUE);
		getActionBar().setHomeButtonEnabled(Boolean.TRUE);

		loadFragment();
		loadDrawer();

		if (SharedPref.getBoolean(this, SharedPref.SHOW_TUTORIAL, Boolean.TRUE)) {
			showInfoDialog(getString(R.string.btgamesstudio), getTutorial(), Boolean.TRUE);
		}
	}

	/**
	 * Lets the toggle take the home button tap to open or close the drawer; when it does,
	 * returning true stops further handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs after restored state is applied, so syncState sets the drawer indicator to match
	 * whether the drawer is open.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	/**
	 * Forwarded so the toggle can update its indicator for the new configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Queries only when the cache is empty, passing the current filter, then sorts the cached list
	 * in place on every call, so a new order takes effect without a new query. Callers receive the
	 * cached list itself, so the sort applies to the same object they hold.
	 */
	public List<Spell> getSpellList() {
		if (spellList == null) {
			spellList = BlankDao.getSomeLike(getFilter());
		}
		Collections.sort(spellList, getComparator());
		return spellList;
	}

	/**
	 * Lazily builds the filter: the class comes from the stored preference, falling back to the
	 * wizard constant, and favorite is set to FALSE so later unboxing of it has a value. Name,
	 * source, school and level are left as the Spell constructor sets them; the drawer treats null
	 * there as unset.
	 */
	public Spell getFilter() {
		if (filter == null) {
			filter = new Spell(this);
			filter.setCharacterClass(SharedPref.getString(this, SharedPref.DEFAULT_CHARACTER_CLASS, Constant.CHARACTER_CLASS_WIZARD));
			filter.setFavorite(Boolean.FALSE);
		}
		return filter;
	}

	public SpellComparator getComparator() {
		if (comparator == null) {
			comparator = new SpellComparator();
		}
		return comparator;
	}

	/**
	 * Replaces whatever is in content_frame with a new SpellListFragment. Each filter or order
	 * change ends with this call, so the list screen is rebuilt rather than updated. commit
	 * schedules the transaction rather than running it at once.
	 */
	private void loadFragment() {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.content_frame, new SpellListFragment());
		ft.commit();
	}

	/**
	 * Routes each drawer click by the item's id, then creates the toggle that rebuilds the adapter
	 * whenever the drawer closes.
	 */
	private void loadDrawer() {
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerList.setAdapter(getDrawerAdapter());
		mDrawerList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DrawerItemObject item = (DrawerItemObject) mDrawerList.getItemAtPosition(position);
				// Must come before the ORDER_BY_LEVEL test: it catches both -1 (descending) and 1
				// (ascending). Any id of 1 or less is taken as an order direction.
				if (item.getId() <= Constant.ORDER_TYPE_ASC) {
					// Order changes leave spellList as it is; getSpellList re-sorts the cached
					// list on its next call.
					getComparator().setOrderType(item.getId());
					mDrawerLayout.closeDrawer(mDrawerList);
					loadFragment();
				} else if (item.getId() <= Constant.ORDER_BY_LEVEL) {
					// Reached only for ids above ORDER_TYPE_ASC and at most ORDER_BY_LEVEL, so
					// every ORDER_BY id must lie in that range, and every filter or other id must
					// be above ORDER_BY_LEVEL or it would be taken as an order field.
					getComparator().setOrderBy(item.getId());
					mDrawerLayout.closeDrawer(mDrawerList);
					loadFragment();
				} else if (item.getId() == Constant.FILTER_BY_FAVORITE) {
					// Favorites toggle at once with no dialog: FALSE becomes TRUE and the other
					// way round, and the cleared cache makes the next query use the new value.
					spellList = null;
					if (!getFilter().getFavorite()) {
						getFilter().setFavorite(Boolean.TRUE);
					} else {
						getFilter().setFavorite(Boolean.FALSE);
					}
					mDrawerLayout.closeDrawer(mDrawerList);
					loadFragment();
				} else if (item.getId() == Constant.FILTER_BY_NAME) {
					// Here and in the branches below, the cache is cleared as soon as the dialog
					// opens, before the user chooses, so even Cancel leads to a fresh query on the
					// next getSpellList call.
					spellList = null;
					filterByName();
				} else if (item.getId() == Constant.FILTER_BY_SOURCE) {
					spellList = null;
					filterBySource();
				} else if (item.getId() == Constant.FILTER_BY_CHARACTER_CLASS) {
					spellList = null;
					filterByCharacterClass();
				} else if (item.getId() == Constant.FILTER_BY_SCHOOL) {
					spellList = null;
					filterBySchool();
				} else if (item.getId() == Constant.FILTER_BY_LEVEL) {
					spellList = null;
					filterByLevel();
				} else if (item.getId() == Constant.OTHER_PATHFINDER_MONSTERS) {
					// Opens the address from a string resource with ACTION_VIEW, leaving the
					// choice of app to the system.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(getString(R.string.pathfinder_monsters_url)));
					startActivity(intent);
				} else if (item.getId() == Constant.OTHER_LICENSE_OGL) {
					showInfoDialog(getString(R.string.btgamesstudio), getLicenseOGL(), Boolean.FALSE);
				} else if (item.getId() == Constant.OTHER_TUTORIAL) {
					// Passing FALSE means a tutorial opened from the drawer has no
					// do-not-show-again button; only the copy shown at start offers it.
					showInfoDialog(getString(R.string.btgamesstudio), getTutorial(), Boolean.FALSE);
				}
			}
		});
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Starts the drawer closed.
		mDrawerLayout.closeDrawer(mDrawerList);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				// Rebuilding on each close refreshes the marks and the class label, which clicks
				// and dialogs change while the drawer is open.
				mDrawerList.setAdapter(getDrawerAdapter());
			}

			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	/**
	 * Builds three sections, filter, order and other, from the current state on every call. The
	 * third DrawerItemObject argument is computed from that state: with orderBy set to
	 * ORDER_BY_SCHOOL only the school row of the order section gets true, and a non-null name
	 * filter gives the name row true.
	 */
	private SeparatedListAdapter getDrawerAdapter() {
		List<DrawerItemObject> filterList = new ArrayList<DrawerItemObject>();
		// The class row always gets TRUE and carries the class name in its label, since getFilter
		// always sets a class.
		filterList.add(new DrawerItemObject(Constant.FILTER_BY_CHARACTER_CLASS, getString(R.string.spell_character_class) + ": " + getFilter().getCharacterClass(), Boolean.TRUE));
		// The conditional yields the same value as getFavorite(); it relies on getFilter having
		// set FALSE, since unboxing a null Boolean would throw.
		filterList.add(new DrawerItemObject(Constant.FILTER_BY_FAVORITE, getString(R.string.spell_favorite), !getFilter().getFavorite() ? Boolean.FALSE : Boolean.TRUE));
		filterList.add(new DrawerItemObject(Constant.FILTER_BY_NAME, getString(R.string.spell_name), getFilter().getName() != null));
		filterList.add(new DrawerItemObject(Constant.FILTER_BY_SOURCE, getString(R.string.spell_source), getFilter().getSource() != null));
		filterList.add(new DrawerItemObject(Constant.FILTER_BY_SCHOOL, getString(R.string.spell_school), getFilter().getSchool() != null));
		filterList.add(new DrawerItemObject(Constant.FILTER_BY_LEVEL, getString(R.string.spell_level), getFilter().getLevel() != null));

		List<DrawerItemObject> orderList = new ArrayList<DrawerItemObject>();
		orderList.add(new DrawerItemObject(Constant.ORDER_BY_NAME, getString(R.string.spell_name), getComparator().getOrderBy() == Constant.ORDER_BY_NAME));
		orderList.add(new DrawerItemObject(Constant.ORDER_BY_SOURCE, getString(R.string.spell_source), getComparator().getOrderBy() == Constant.ORDER_BY_SOURCE));
		orderList.add(new DrawerItemObject(Constant.ORDER_BY_SCHOOL, getString(R.string.spell_school), getComparator().getOrderBy() == Constant.ORDER_BY_SCHOOL));
		orderList.add(new DrawerItemObject(Constant.ORDER_BY_LEVEL, getString(R.string.spell_level), getComparator().getOrderBy() == Constant.ORDER_BY_LEVEL));
		orderList.add(new DrawerItemObject(Constant.ORDER_TYPE_ASC, getString(R.string.order_by_asc), getComparator().getOrderType() == Constant.ORDER_TYPE_ASC));
		orderList.add(new DrawerItemObject(Constant.ORDER_TYPE_DESC, getString(R.string.order_by_desc), getComparator().getOrderType() == Constant.ORDER_TYPE_DESC));

		List<DrawerItemObject> licenseList = new ArrayList<DrawerItemObject>();
		// These entries are actions rather than state, so they always get FALSE.
		licenseList.add(new DrawerItemObject(Constant.OTHER_PATHFINDER_MONSTERS, getString(R.string.pathfinder_monsters), Boolean.FALSE));
		licenseList.add(new DrawerItemObject(Constant.OTHER_LICENSE_OGL, getString(R.string.licence), Boolean.FALSE));
		licenseList.add(new DrawerItemObject(Constant.OTHER_TUTORIAL, getString(R.string.tutorial), Boolean.FALSE));

		// Section headers use spinner_title and rows use spinner_item; sections are added in
		// filter, order, other sequence.
		SeparatedListAdapter separatedAdapter = new SeparatedListAdapter(this, R.layout.spinner_title);
		DrawerItemAdapter adapter = new DrawerItemAdapter(this, R.layout.spinner_item, filterList);
		separatedAdapter.addSection(getResources().getString(R.string.filter_by), adapter);
		adapter = new DrawerItemAdapter(this, R.layout.spinner_item, orderList);
		separatedAdapter.addSection(getResources().getString(R.string.order_by), adapter);
		adapter = new DrawerItemAdapter(this, R.layout.spinner_item, licenseList);
		separatedAdapter.addSection(getResources().getString(R.string.other), adapter);
		return separatedAdapter;
	}

	/**
	 * Shows an edit box filled with the current name filter. Accept stores the text, or null when
	 * it is empty; Remove always stores null; Cancel changes nothing. Accept and Remove both close
	 * the drawer and reload the fragment.
	 */
	@SuppressLint("InflateParams")
	public void filterByName() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();

		View dialogView = inflater.inflate(R.layout.dialog_filter_name, null);

		TextView textView = (TextView) dialogView.findViewById(R.id.dialogFilterNameTextViewTitle);
		textView.setText(getString(R.string.filter_by) + " " + getString(R.string.spell_name));

		final EditText editTextValue = (EditText) dialogView.findViewById(R.id.dialogFilterNameEditTextValue);
		// setText(null) shows an empty box when no name filter is set.
		if (getFilter().getName() == null) {
			editTextValue.setText(null);
		} else {
			editTextValue.setText(getFilter().getName());
		}

		builder.setView(dialogView)
				.setPositiveButton(getString(R.string.button_accept), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// An empty result clears the filter instead of storing an empty string,
						// which the drawer would count as a set name because it only checks for
						// null.
						String name = BlankObj.toString(editTextValue.getText());
						if ("".equals(name)) {
							getFilter().setName(null);
						} else {
							getFilter().setName(name);
						}
						dialog.cancel();
						mDrawerLayout.closeDrawer(mDrawerList);
						loadFragment();
					}
				})
				.setNeutralButton(getString(R.string.button_remove), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						getFilter().setName(null);
						dialog.cancel();
						mDrawerLayout.closeDrawer(mDrawerList);
						loadFragment();
					}
				})
				.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		// Kept in the shared alertDialog field, which each dialog method overwrites with its own
		// dialog.
		alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Lists each distinct source from a query given a new Spell rather than the current filter,
	 * sorted alphabetically, with the current source marked. Tapping a row makes it the source
	 * filter; the positive button here is Remove and clears it.
	 */
	@SuppressLint("InflateParams")
	private void filterBySource() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();

		List<String> sourceList = BlankDaoExtra.getDistinctSources(new Spell(this));
		Collections.sort(sourceList);
		List<DrawerItemObject> list = new ArrayList<DrawerItemObject>();
		for (String aux : sourceList) {
			// Rows get a null id because drawer routing does not apply here; the click handler
			// reads the row's name as the chosen value.
			list.add(new DrawerItemObject(null, aux, aux.equals(getFilter().getSource())));
		}

		final DrawerItemAdapter adapter = new DrawerItemAdapter(this, R.layout.spinner_item, list);
		View dialogView = inflater.inflate(R.layout.dialog_list, null);

		TextView textView = (TextView) dialogView.findViewById(R.id.dialogListTitle);
		textView.setText(getString(R.string.filter_by) + " " + getString(R.string.spell_source));

		final ListView listView = (ListView) dialogView.findViewById(R.id.dialogListView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DrawerItemObject obj = (DrawerItemObject) listView.getItemAtPosition(position);
				// Stores the row label as is, as the source value for the next query.
				getFilter().setSource(obj.getName());
				// Uses the alertDialog field rather than a local, since the dialog is created
				// after this listener; by the time a row can be tapped, the field holds this
				// dialog.
				alertDialog.cancel();
				mDrawerLayout.closeDrawer(mDrawerList);
				loadFragment();
			}
		});

		builder.setView(dialogView)
				.setPositiveButton(getString(R.string.button_remove), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						getFilter().setSource(null);
						dialog.cancel();
						mDrawerLayout.closeDrawer(mDrawerList);
						loadFragment();
					}
				})
				.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Same flow as the source dialog but with no Remove button, so the class filter can be changed
	 * but never cleared, in line with the class row always being marked set.
	 */
	@SuppressLint("InflateParams")
	private void filterByCharacterClass() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();

		List<String> characterClassList = BlankDaoExtra.getDistinctCharacterClass(new Spell(this));
		Collections.sort(characterClassList);
		List<DrawerItemObject> list = new ArrayList<DrawerItemObject>();
		for (String aux : characterClassList) {
			list.add(new DrawerItemObject(null, aux, aux.equals(getFilter().getCharacterClass())));
		}

		final DrawerItemAdapter adapter = new DrawerItemAdapter(this, R.layout.spinner_item, list);
		View dialogView = inflater.inflate(R.layout.dialog_list, null);

		TextView textView = (TextView) dialogView.findViewById(R.id.dialogListTitle);
		textView.setText(getString(R.string.filter_by) + " " + getString(R.string.spell_character_class));

		final ListView listView = (ListView) dialogView.findViewById(R.id.dialogListView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DrawerItemObject obj = (DrawerItemObject) listView.getItemAtPosition(position);
				getFilter().setCharacterClass(obj.getName());
				// Stored under the key that getFilter() reads, so the next start shows this class.
				SharedPref.setString(MainActivity.this, SharedPref.DEFAULT_CHARACTER_CLASS, obj.getName());
				alertDialog.cancel();
				mDrawerLayout.closeDrawer(mDrawerList);
				loadFragment();
			}
		});

		builder.setView(dialogView)
				.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		alertDialog = builder.create();
		alertDialog.show();
	}

	@SuppressLint("InflateParams")
	private void filterByLevel() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();

		List<String> levelList = BlankDaoExtra.getDistinctLevels(new Spell(this));
		// Levels are sorted as strings, so levels 1, 2 and 10 would be listed as 1, 10, 2.
		Collections.sort(levelList);
		List<DrawerItemObject> list = new ArrayList<DrawerItemObject>();
		for (String aux : levelList) {
			list.add(new DrawerItemObject(null, aux, aux.equals(getFilter().getLevel())));
		}

		final DrawerItemAdapter adapter = new DrawerItemAdapter(this, R.layout.spinner_item, list);
		View dialogView = inflater.inflate(R.layout.dialog_list, null);

		TextView textView = (TextView) dialogView.findViewById(R.id.dialogListTitle);
		textView.setText(getString(R.string.filter_by) + " " + getString(R.string.spell_level));

		final ListView listView = (ListView) dialogView.findViewById(R.id.dialogListView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DrawerItemObject obj = (DrawerItemObject) listView.getItemAtPosition(position);
				// The chosen label becomes the level filter; the positive button below is Remove
				// and sets it back to null.
				getFilter().setLevel(obj.getName());
				alertDialog.cancel();
				mDrawerLayout.closeDrawer(mDrawerList);
				loadFragment();
			}
		});

		builder.setView(dialogView)
				.setPositiveButton(getString(R.string.button_remove), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						getFilter().setLevel(null);
						dialog.cancel();
						mDrawerLayout.closeDrawer(mDrawerList);
						loadFragment();
					}
				})
				.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		alertDialog = builder.create();
		alertDialog.show();
	}

	@SuppressLint("InflateParams")
	private void filterBySchool() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();

		List<String> schoolList = BlankDaoExtra.getDistinctSchools(new Spell(this));
		Collections.sort(schoolList);
		List<DrawerItemObject> list = new ArrayList<DrawerItemObject>();
		for (String aux : schoolList) {
			list.add(new DrawerItemObject(null, aux, aux.equals(getFilter().getSchool())));
		}

		final DrawerItemAdapter adapter = new DrawerItemAdapter(this, R.layout.spinner_item, list);
		View dialogView = inflater.inflate(R.layout.dialog_list, null);

		TextView textView = (TextView) dialogView.findViewById(R.id.dialogListTitle);
		textView.setText(getString(R.string.filter_by) + " " + getString(R.string.spell_school));

		final ListView listView = (ListView) dialogView.findViewById(R.id.dialogListView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DrawerItemObject obj = (DrawerItemObject) listView.getItemAtPosition(position);
				getFilter().setSchool(obj.getName());
				alertDialog.cancel();
				mDrawerLayout.closeDrawer(mDrawerList);
				loadFragment();
			}
		});

		builder.setView(dialogView)
				.setPositiveButton(getString(R.string.button_remove), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						getFilter().setSchool(null);
						dialog.cancel();
						mDrawerLayout.closeDrawer(mDrawerList);
						loadFragment();
					}
				})
				.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		alertDialog = builder.create();
		alertDialog.show();
	}

	@SuppressLint("InflateParams")
	public void showInfoDialog(String title, String htmlText, Boolean isTutorial) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();

		View dialogView = inflater.inflate(R.layout.dialog_info_html, null);

		TextView textView = (TextView) dialogView.findViewById(R.id.dialogInfoHtmlTextViewTitle);
		textView.setText(title);

		builder.setView(dialogView)
				.setNegativeButton(getString(R.string.button_close), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		if (isTutorial) {
			builder.setNeutralButton(getString(R.string.button_not_show_again), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					SharedPref.setBoolean(MainActivity.this, SharedPref.SHOW_TUTORIAL, Boolean.FALSE);
				}
			});
		}

		// Set Html
		WebView webView = (WebView) dialogView.findViewById(R.id.dialogInfoHtmlWebViewValue);
		// The markup is loaded with the stated MIME type and encoding; every caller in this class
		// passes one of the two HTML strings built below.
		webView.loadData(htmlText, "text/html", "UTF-8");

		alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Fixed tutorial page; its text describes the drawer's filter and order entries, so it needs
	 * changing along with getDrawerAdapter.
	 */
	private String getTutorial() {
		return "<h1>Tutorial</h1>"
				+ "With this program, you can make your own favorite list of Pathfinder Grimoire."
				+ "<p>Open the menu sliding from left to right, or clicking the evil book icon."
				+ "<p>"
				+ "<h2>Filter</h2>"
				+ "By default, the app shows all Wizard spells to make it easier next time will show last selected class."
				+ "<p>"
				+ "<p>To start you can use a filter."
				+ "<ul>"
				+ "<li>Class: shows all spells of a class, this field is mandatory.</li>"
				+ "<li>Favorites: Shows the spells marked as favorites in a class.</li>"
				+ "<li>Name: Shows all spells containing the word you write. Try 'ai' and you can see all spells containing it, like 'Aid' or 'Air walk'.</li>"
				+ "<li>Sourcebook, shows all spells in the sourcebook selected.</li>"
				+ "<li>School, shows all spells in the school selected.</li>"
				+ "<li>Level, shows all spells in the level selected.</li>"
				+ "</ul>"
				+ "<h2>Order</h2>"
				+ "You can choose the order of the spells by:"
				+ "<p>"
				+ "<ul>"
				+ "<li>Name, by default</li>"
				+ "<li>Sourcebook</li>"
				+ "<li>School</li>"
				+ "<li>Level</li>"
				+ "</ul>"
				+ "And"
				+ "<p>"
				+ "<ul>"
				+ "<li>Asc (Ascendent), by default</li>"
				+ "<li>Desc (Descendent)</li>"
				+ "</ul>"
				+ "<h2>Favorite</h2>"
				+ "To mark a spell as favorite just do a long click in the spell and the same to deselect it. The star shows if it's a favorite or not.<h2>Pathfinder Monsters</h2>If you enjoyed this, try play Monsters Pathfinder OGL application."
				+ "<h2>License</h2>"
				+ "In OGL you can see the license of this program and its data."
				+ "<h3>Enjoy it!</h3>";
	}

	/**
	 * Fixed HTML of the license text, shown from the drawer's license entry.
	 */
	private String getLicenseOGL() {
		return "<h2>Open Game License Text</h2>" +
				"<P>THIS LICENSE IS APPROVED FOR GENERAL USE.  PERMISSION TO DISTRIBUTE THIS LICENSE IS MADE BY WIZARDS OF THE COAST!</P>" +
				"<P>OPEN GAME LICENSE Version  1.0a</P>" +
				"<P>The following text is the property of Wizards of the Coast, Inc. and is Copyright 2000 Wizards of the Coast, Inc ('Wizards'). All Rights Reserved.</P>" +
				"<P>1. Definitions: (a)'Contributors' means the copyright and/or trademark owners who have contributed Open Game Content; (b)'Derivative Material' means copyrighted material including derivative works and translations (including into other computer languages), potation, modification, correction, addition, extension, upgrade, improvement, compilation, abridgment or other form in which an existing work may be recast, transformed or adapted;  (c) 'Distribute' means to reproduce, license, rent, lease, sell, broadcast, publicly display, transmit or otherwise distribute; (d)'Open Game Content' means the game mechanic and includes the methods, procedures, processes and routines to the extent such content does not embody the Product Identity and is an enhancement over the prior art and any additional content clearly identified as Open Game Content by the Contributor,  and means any work covered by this License, including translations and derivative works under copyright law, but specifically excludes Product Identity. (e) 'Product Identity' means product and product line names, logos and identifying marks including trade dress; artifacts; creatures characters; stories, storylines, plots, thematic elements, dialogue, incidents, language, artwork, symbols, designs, depictions, likenesses, formats, poses, concepts, themes and graphic, photographic and other visual or audio representations; names and descriptions of characters, spells, enchantments, personalities, teams, personas, likenesses and special abilities; places, locations, environments, creatures, equipment, magical or supernatural abilities or effects, logos, symbols, or graphic designs; and any other trademark or registered trademark clearly identified as Product identity by the owner of the Product Identity, and which specifically excludes the Open Game Content; (f) 'Trademark' means the logos, names, mark, sign, motto, designs that are used by a Contributor to identify itself or its products or the associated products contributed to the Open Game License by the Contributor (g) 'Use', 'Used' or 'Using' means to use, Distribute, copy, edit, format, modify, translate and otherwise create Derivative Material of Open Game Content. (h) 'You' or 'Your' means the licensee in terms of this agreement.</P>" +
				"<P>2. The License:  This License applies to any Open Game Content that contains a notice indicating that the Open Game Content may only be Used under and in terms of this License. You must affix such a notice to any Open Game Content that you Use. No terms may be added to or subtracted from this License except as described by the License itself. No other terms or conditions may be applied to any Open Game Content distributed using this License.</P>" +
				"<P>3.Offer and Acceptance: By Using the Open Game Content You indicate Your acceptance of the terms of this License.</P>" +
				"<P>4. Grant and Consideration: In consideration for agreeing to use this License, the Contributors grant You a perpetual, worldwide, royalty-free, non-exclusive license with the exact terms of this License to Use, the Open Game Content.</P>" +
				"<P>5.Representation of Authority to Contribute: If You are contributing original material as Open Game Content, You represent that Your Contributions are Your original creation and/or You have sufficient rights to grant the rights conveyed by this License.</P>" +
				"<P>6.Notice of License Copyright: You must update the COPYRIGHT NOTICE portion of this License to include the exact text of the COPYRIGHT NOTICE of any Open Game Content You are copying, modifying or distributing, and You must add the title, the copyright date, and the copyright holder's name to the COPYRIGHT NOTICE of any original Open Game Content you Distribute.</P>" +
				"<P>7. Use of Product Identity:  You agree not to Use any Product Identity, including as an indication as to compatibility, except as expressly licensed in another, independent Agreement with the owner of each element of that Product Identity.  You agree not to indicate compatibility or co-adaptability with any Trademark or Registered Trademark in conjunction with a work containing Open Game Content except as expressly licensed in another, independent Agreement with the owner of such Trademark or Registered Trademark. The use of any Product Identity in Open Game Content does not constitute a challenge to the ownership of that Product Identity.  The owner of any Product Identity used in Open Game Content shall retain all rights, title and interest in and to that Product Identity.</P>" +
				"<P>8. Identification: If you distribute Open Game Content You must clearly indicate which portions of the work that you are distributing are Open Game Content.</P>" +
				"<P>9. Updating the License:  Wizards or its designated Agents may publish updated versions of this License.  You may use any authorized version of this License to copy, modify and distribute any Open Game Content originally distributed under any version of this License.</P>" +
				"<P>10 Copy of this License:  You MUST include a copy of this License with every copy of the Open Game Content You Distribute.</P>" +
				"<P>11. Use of Contributor Credits: You may not market or advertise the Open Game Content using the name of any Contributor unless You have written permission from the Contributor to do so.</P>" +
				"<P>12 Inability to Comply: If it is impossible for You to comply with any of the terms of this License with respect to some or all of the Open Game Content due to statute, judicial order, or governmental regulation then You may not Use any Open Game Material so affected.</P>" +
				"<P>13 Termination: This License will terminate automatically if You fail to comply with all terms herein and fail to cure such breach within 30 days of becoming aware of the breach. All sublicenses shall survive the termination of this License.</P>" +
				"<P>14 Reformation: If any provision of this License is held to be unenforceable, such provision shall be reformed only to the extent necessary to make it enforceable.</P>" +
				"<P>15 COPYRIGHT NOTICE<br>Open Game License v 1.0 Copyright 2000, Wizards of the Coast, Inc.</P>";
	}
}
