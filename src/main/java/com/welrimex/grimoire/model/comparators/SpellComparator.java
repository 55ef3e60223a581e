/*
 * Compares spells by level, source, school or name, as chosen by orderBy, and multiplies each
 * comparison by orderType so that its sign sets the direction. Both settings start unset and fall
 * back to name and ascending order the first time they are read.
 */
package com.welrimex.grimoire.model.comparators;

import com.welrimex.grimoire.model.objects.Spell;
import com.welrimex.grimoire.model.utils.Constant;

import java.util.Comparator;

public class SpellComparator implements Comparator<Spell> {

	private Integer orderBy;
	private Integer orderType;
	
	public Integer getOrderBy() {
		if(this.orderBy == null) {
			this.orderBy = Constant.ORDER_BY_NAME;
		}
		return this.orderBy;
	}
	
	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}

	public int getOrderType() {
		if(this.orderType == null) {
			this.orderType = Constant.ORDER_TYPE_ASC;
		}
		return this.orderType;
	}
	
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	
	@Override
	public int compare(Spell object1, Spell object2) {
		// getOrderBy is read in each branch, so the default is stored the first time compare runs.
		if (getOrderBy()==Constant.ORDER_BY_LEVEL) {
			return getOrderType() * (object1.getLevel().compareTo(object2.getLevel()));
		} else if (getOrderBy()==Constant.ORDER_BY_SOURCE) {
			return getOrderType() * (object1.getSource().compareTo(object2.getSource()));
		} else if (getOrderBy()==Constant.ORDER_BY_SCHOOL) {
			return getOrderType() * (object1.getSchool().compareTo(object2.getSchool()));
		} else {
			// Any other orderBy value, including the default, sorts by name.
			return getOrderType() * object1.getName().compareTo(object2.getName());
		}
	}

}
