package com.welrimex.grimoire.model.comparators;

import com.welrimex.grimoire.model.objects.Spell;

import java.util.Comparator;

/**
 * orderBy picks the key: 5 is level, 4 source, 3 school, and any other value, including the
 * default 2, sorts by name.
 */
public class SpellComparator implements Comparator<Spell> {

	private Integer orderBy;
	private Integer orderType;
	
	public Integer getOrderBy() {
		if(this.orderBy == null) {
			this.orderBy = 2;
		}
		return this.orderBy;
	}
	
	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}

	/**
	 * Multiplies every comparison: the default 1 sorts ascending and -1 descending.
	 */
	public int getOrderType() {
		if(this.orderType == null) {
			this.orderType = 1;
		}
		return this.orderType;
	}
	
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	
	@Override
	public int compare(Spell object1, Spell object2) {
		if (getOrderBy()==5) {
			// The compared fields must be non-null, or compareTo throws.
			return getOrderType() * (object1.getLevel().compareTo(object2.getLevel()));
		} else if (getOrderBy()==4) {
			return getOrderType() * (object1.getSource().compareTo(object2.getSource()));
		} else if (getOrderBy()==3) {
			return getOrderType() * (object1.getSchool().compareTo(object2.getSchool()));
		} else {
			return getOrderType() * object1.getName().compareTo(object2.getName());
		}
	}

}
