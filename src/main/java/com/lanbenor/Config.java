/*
 * Holds process-wide static state shared between screens. This includes the picked date, the food
 * catalogs that ColorsFrag fills, the tracked entries and the preferences file name.
 */
package com.lanbenor;

import java.util.ArrayList;
import java.util.List;

public class Config 
{
	public static int day;
	public static int year;
	public static String calendarstringdate;
	static int Classes = 0;
	public static boolean comingfromcalendar = false;
	public static String startupday = "";
	
	public static ArrayList<String> exercicesArray;
	public static ArrayList<String> Veggiesarray;
	public static ArrayList<String> Fruitsarray;
	public static ArrayList<String> Proteinsarray;
	public static ArrayList<String> Carbsarray;
	public static ArrayList<String> Fatsarray;
	public static ArrayList<String> Seedsarray;
	public static ArrayList<String> Teaspoonarray;
	public static ArrayList<String> FreeFoodarray;
	
	public static String detailscolor;
	/**
	 * Every screen here opens SharedPreferences with this name in MODE_PRIVATE, so they all read
	 * and write the same keys.
	 */
	public static String PREFERENCE_NAME = "21daysfitness";
	/**
	 * Set by ColorsFrag.filldata; null until that runs.
	 */
	public static List<fooddata> foods;

}
