/*
 * Converts loosely typed values into String, Integer, Long, Float, Double or Boolean. Booleans map
 * to 1 and 0, and numeric types are narrowed or widened with Java's primitive conversions. Any
 * other object is parsed from its toString, and unparsable text gives null.
 */
package com.welrimex.grimoire.dao.utils;

public class BlankObj {
	public static String toString(Object object) {
		// Null becomes an empty string rather than null, and a Boolean becomes "1" or "0" rather
		// than "true" or "false".
		if(object==null){
			return "";
		}else{
			if(object instanceof Boolean){
				return (Boolean)object?"1":"0";
			}else{
				return object.toString();
			}
		}
	}
	
	public static Integer toInteger(Object object) {
		if(object==null){
			return null;
		}else{
			if(object instanceof Boolean){
				return ((Boolean)object)?1:0;
			}else if(object instanceof Integer){
				return (Integer)object;
			}else if(object instanceof Long){
				return ((Long)object).intValue();
			}else if(object instanceof Float){
				// Fractions are truncated toward zero, so 2.9f becomes 2 and -2.9f becomes -2;
				// values beyond the int range saturate at Integer.MAX_VALUE or Integer.MIN_VALUE.
				return ((Float)object).intValue();
			}else if(object instanceof Double){
				return ((Double)object).intValue();
			}else{
				Integer value = null;
				try{
					// The text must be a plain integer: "12" gives 12, while "1.5" or "abc" throw
					// NumberFormatException and yield null.
					value = Integer.valueOf(object.toString());
				}catch (NumberFormatException nex){
					value = null;
				}
				return value;
			}
		}
	}
	
	public static Long toLong(Object object) {
		if(object==null){
			return null;
		}else{
			if(object instanceof Boolean){
				return ((Boolean)object)?1l:0l;
			}else if(object instanceof Integer){
				return ((Integer)object).longValue();
			}else if(object instanceof Long){
				return (Long)object;
			}else if(object instanceof Float){
				return ((Float)object).longValue();
			}else if(object instanceof Double){
				return ((Double)object).longValue();
			}else{
				Long value = null;
				try{
					value = Long.valueOf(object.toString());
				}catch (NumberFormatException nex){
					value = null;
				}
				return value;
			}
		}
	}
	
	public static Float toFloat(Object object) {
		if(object==null){
			return null;
		}else{
			if(object instanceof Boolean){
				return ((Boolean)object)?1f:0f;
			}else if(object instanceof Integer){
				return ((Integer)object).floatValue();
			}else if(object instanceof Long){
				return ((Long)object).floatValue();
			}else if(object instanceof Float){
				return (Float)object;
			}else if(object instanceof Double){
				return ((Double)object).floatValue();
			}else{
				Float value = null;
				try{
					value = Float.valueOf(object.toString());
				}catch (NumberFormatException nex){
					value = null;
				}
				return value;
			}
		}
	}
	
	public static Double toDouble(Object object) {
		if(object==null){
			return null;
		}else{
			if(object instanceof Boolean){
				return ((Boolean)object)?1d:0d;
			}else if(object instanceof Integer){
				return ((Integer)object).doubleValue();
			}else if(object instanceof Long){
				return ((Long)object).doubleValue();
			}else if(object instanceof Float){
				return ((Float)object).doubleValue();
			}else if(object instanceof Double){
				return (Double)object;
			}else{
				Double value = null;
				try{
					value = Double.valueOf(object.toString());
				}catch (NumberFormatException nex){
					value = null;
				}
				return value;
			}
		}
	}
	
	/**
	 * Unlike the other converters, this one turns null into false instead of null.
	 */
	public static Boolean toBoolean(Object object) {
		if(object==null){
			return false;
		}else{
			if(object instanceof Boolean){
				return (Boolean)object;
			}else if(object instanceof Integer){
				// Only a value equal to 1 counts as true, so 2 or -1 give false; floating values
				// are truncated first, so 1.7 gives true.
				return ((Integer)object)==1?true:false;
			}else if(object instanceof Long){
				return ((Long)object).intValue()==1?true:false;
			}else if(object instanceof Float){
				return ((Float)object).intValue()==1?true:false;
			}else if(object instanceof Double){
				return ((Double)object).intValue()==1?true:false;
			}else{
				// Any other type gives false, including a String such as "1" or "true".
				return false;
			}
		}
	}
	
	public static Boolean isNullOrEmpty(String string) {
		// Only null and the empty string count as empty; a string of spaces does not.
		if(string == null || "".equals(string)) {
			return true;
		}else {
			return false;
		}
	}
}
