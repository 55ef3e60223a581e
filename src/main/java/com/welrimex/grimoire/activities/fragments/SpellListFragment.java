/*
 * Shows the spell list that MainActivity holds through a ListSpellAdapter and turns row gestures
 * into database work. A long click changes the Spell object inside that shared list, writes it
 * with BlankDao.update and redraws the rows. A tap loads the spell's Description row by id and
 * passes its HTML to MainActivity's info dialog. Both paths cast getActivity(), so the fragment
 * must sit in a MainActivity.
 */
package com.welrimex.grimoire.activities.fragments;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

import com.welrimex.grimoire.R;
import com.welrimex.grimoire.activities.MainActivity;
import com.welrimex.grimoire.activities.adapters.ListSpellAdapter;
import com.welrimex.grimoire.dao.BlankDao;
import com.welrimex.grimoire.model.objects.Description;
import com.welrimex.grimoire.model.objects.Spell;

/**
 * Lists MainActivity's spells. A tap shows the spell's description; a long click flips and stores
 * its favorite mark.
 */
public class SpellListFragment extends ListFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setListAdapter(new ListSpellAdapter(getActivity(), R.layout.spinner_spell, ((MainActivity) getActivity()).getSpellList()));
		getListView().setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Spell spell = (Spell) parent.getItemAtPosition(position);
				spell.setFavorite(!spell.getFavorite());
				// update rewrites the whole row that has this spell's id, and of its values only
				// favorite has changed here.
				BlankDao.update(spell);
				((ListSpellAdapter) getListAdapter()).notifyDataSetChanged();
				// Returning true consumes the gesture, so no tap and no description dialog follow
				// the long click.
				return true;
			}
		});
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		Spell spell = (Spell) listView.getItemAtPosition(position);
		Description description = new Description(getActivity());
		// With idSpell set, getSomeLike matches that column by equality. get(0) relies on the
		// Description row that database creation inserts for every spell.
		description.setIdSpell(spell.getId());
		description = BlankDao.getSomeLike(description).get(0);
		((MainActivity) getActivity()).showInfoDialog(spell.getName(), description.getHtmlText(), Boolean.FALSE);
	}
}
