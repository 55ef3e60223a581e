/*
 * Turns DrawerItemObjects into rows for the drawer and the filter dialogs: ArrayAdapter inflates
 * or reuses the row, and then the item's name and active flag overwrite its text and check mark.
 */
package com.welrimex.grimoire.activities.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.welrimex.grimoire.model.objects.DrawerItemObject;

import java.util.List;

/**
 * Shows each item's name in a row of the layoutId layout, a CheckedTextView, checked when the
 * item is active.
 */
public class DrawerItemAdapter extends ArrayAdapter<DrawerItemObject> {

	public DrawerItemAdapter(Context context, int layoutId, List<DrawerItemObject> list) {
		super(context, layoutId, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter has already put the item's toString text here, and the cast needs the
		// layout's root to be a CheckedTextView.
		CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
		DrawerItemObject obj = getItem(position);
		row.setText(obj.getName());
		// Set on every call, so a recycled row never keeps the previous item's mark.
		row.setChecked(obj.getActive());
		return row;
	}
}
