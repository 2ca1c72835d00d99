/*
 * Keeps session-wide state in public static fields that any class can read or replace: connection
 * and user identifiers, the loaded task sheets, label and color lookups and a message string. The
 * collections are created once when the class loads and then shared, so every caller works on the
 * same instances. Nothing here synchronizes access to them.
 */
package com.selnolor.appdata;

import com.obverel.android.CustomHashMap;
import com.selnolor.data.Tasksheet;
import com.selnolor.message.ColorCodeData;

import java.util.ArrayList;
import java.util.HashMap;

//####################################################################################################
//############################### APP WIDE DATA OBJECT HOLDER STARTS ############################
//#################################################################################################
public class AppData{
	public static String ZoneUrl;
	public static int ZoneID;
	public static int CustomerID;
	public static String Token;
	public static int UserID;
	public static int DefaultLanguageID;
	public static boolean IsTritonIntegrated;
	public static ArrayList<Tasksheet> taskSheets = new ArrayList<Tasksheet>();
	public static String taskSheetName;
	public static String taskListTime;
	/**
	 * This is a boxed Long, so it stays null until assigned, and unboxing it before then throws
	 * NullPointerException.
	 */
	public static Long secondCalculationDiffForResponse;
	public static boolean fromStaff;
	public static HashMap<String, String> MobileLabels = new CustomHashMap();
	public static HashMap<String, String> MobileLabelsNew = new HashMap<String, String>();
	public static HashMap<String,ColorCodeData> ColorCodes = new HashMap<String,ColorCodeData>();
	public static String messageOfTheDay;
	
	public static HashMap<String,String> lastMinibarPostTimeMap = new HashMap<String, String>();
	
}
