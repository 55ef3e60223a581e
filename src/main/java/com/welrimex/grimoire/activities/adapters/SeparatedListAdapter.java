/*
 * Flattens the sections into one run of positions, with each section's header row just before its
 * items. findSection turns a flat position into a section number and an index inside it, and
 * getItem, getItemViewType and getView each call it to route the request to the headers adapter or
 * to the section's own adapter. addSection fills headers and sections together, so a header's
 * index is always its section's index.
 */
package com.welrimex.grimoire.activities.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins several adapters in one list, each section under a header row of the headerLayoutId
 * layout. Header rows are not clickable, and getItem gives the section's own item for the others.
 */
public class SeparatedListAdapter extends BaseAdapter {

	/**
	 * Header rows are type 0 and all other rows type 1, so the ListView hands a recycled header
	 * view back only to headers.
	 */
	private static final int TYPE_HEADER = 0;

	private ArrayAdapter<String> headers;
	private List<Adapter> sections = new ArrayList<Adapter>();

	public SeparatedListAdapter(Context context, int headerLayoutId) {
		this.headers = new ArrayAdapter<String>(context, headerLayoutId);
	}

	public void addSection(String title, Adapter adapter) {
		headers.add(title);
		sections.add(adapter);
	}

	/**
	 * The section that holds the position; position[0] becomes the index inside it, -1 for its
	 * header.
	 */
	private int findSection(int[] position) {
		int section = 0;
		// With sections of 3 and 2 items, position 5 is past 3, so it drops by 4 to 1 in section
		// 1; 1 is not past 2, and the decrement gives index 0. Position 4 ends at -1, the header
		// of section 1. Positions must stay below getCount, or the loop runs past the last
		// section.
		while (position[0] > sections.get(section).getCount()) {
			position[0] -= sections.get(section++).getCount() + 1;
		}
		position[0]--;
		return section;
	}

	@Override
	public int getCount() {
		int count = 0;
		for (Adapter adapter : sections) {
			count += adapter.getCount() + 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		int[] index = {position};
		int section = findSection(index);
		return index[0] < 0 ? headers.getItem(section) : sections.get(section).getItem(index[0]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		int[] index = {position};
		findSection(index);
		return index[0] < 0 ? TYPE_HEADER : 1;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// False makes the ListView ask isEnabled for each row, which is how header rows stay
		// unclickable.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) != TYPE_HEADER;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] index = {position};
		int section = findSection(index);
		if (index[0] < 0) {
			return headers.getView(section, convertView, parent);
		}
		return sections.get(section).getView(index[0], convertView, parent);
	}
}
