/*
 * Shows a list of Spell objects as rows, one per position, each with name, level, school, source,
 * a favorite icon and an alternating background colour. getView inflates a row only when it is
 * given no recycled view, and caches that row's child views in a SpellHolder stored as the row's
 * tag so later reuse skips the lookups. It then fills every field from the Spell at that position.
 */
package com.welrimex.grimoire.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrimex.grimoire.R;
import com.welrimex.grimoire.model.objects.Spell;

import java.util.List;

public class ListSpellAdapter extends ArrayAdapter<Spell>{

	/**
	 * Must be an Activity, because getView casts it to reach the layout inflater.
	 */
	private Context context;
	private int layoutId;
	/**
	 * The same list that is passed to ArrayAdapter; getItem and getView read it directly by
	 * position.
	 */
	private List<Spell> list = null;
	
	private static class SpellHolder {
		public TextView textViewName;
		public TextView textViewSource;
		public TextView textViewLevel;
		public TextView textViewSchool;
		public ImageView imageViewFavorite;
	}
	
	public ListSpellAdapter(Context context, int layoutId, List<Spell> list) {
		super(context, layoutId, list);
		
		this.context = context;
		this.layoutId = layoutId;
		this.list = list;
	}
	
	@Override
	public Spell getItem(int position) {
		return list.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		SpellHolder holder;
		if (row==null) {
			// Only a fresh row needs inflating, and the inflated layout must contain all five ids
			// looked up below.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);
			holder = new SpellHolder();
			holder.textViewName = (TextView)row.findViewById(R.id.spinnerSpellTextViewName);
			holder.textViewLevel = (TextView)row.findViewById(R.id.spinnerSpellTextViewLevel);
			holder.textViewSchool = (TextView)row.findViewById(R.id.spinnerSpellTextViewSchool);
			holder.textViewSource = (TextView)row.findViewById(R.id.spinnerSpellTextViewSource);
			holder.imageViewFavorite = (ImageView)row.findViewById(R.id.spinnerSpellImageViewFavorite);
			row.setTag(holder);
		} else {
			holder = (SpellHolder)row.getTag();
		}
		
		Spell obj = list.get(position);
		holder.textViewName.setText(obj.getName());
		holder.textViewLevel.setText(context.getString(R.string.spell_level) + ": " + obj.getLevel());
		holder.textViewSchool.setText(context.getString(R.string.spell_school) + ": " + obj.getSchool());
		holder.textViewSource.setText(context.getString(R.string.spell_source) + ": " + obj.getSource());
		// Both branches set the icon because a recycled row still shows the previous spell's icon.
		if(obj.getFavorite()) {
			holder.imageViewFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_yes));
		}else{
			holder.imageViewFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_no));
		}
		changeBackgroundColor(row, position);
		
		return row;
	}
	
	private void changeBackgroundColor(View row, int position) {
		// Colour alternates by position parity: rows 0 and 2 get adapter_even, and row 3 gets
		// adapter_odd.
		if(position%2 == 0) {
			row.setBackgroundResource(R.color.adapter_even);
		}else{
			row.setBackgroundResource(R.color.adapter_odd);
		}
	}
}
