/*
 * Holds app-wide feature switches and timing values as public static fields, each starting at an
 * off or default value. None is final, so any code can reassign them at runtime and every later
 * reader sees the new value. Nothing here orders or guards those writes.
 */
package com.selnolor.appdata;

//####################################################################################################
//############################### APP WIDE CONSTANTS OBJECT HOLDER STARTS ############################
//####################################################################################################
public class AppConstants{
	/**
	 * These switches are Strings holding "NO" rather than booleans, so callers must compare the
	 * text with equals, not ==.
	 */
	public static String ALLOW_SUPERVISORS_TO_SELECT_SECTIONS = "NO";
	public static String SHOW_MINIBAR_POPUP_REPOST = "NO";
	public static String ENABLE_COUNT_REPORT = "NO";
	public static boolean CHECKLIST_ITEM_ENABLED_BY_DEFAULT = false;
	public static String ENABLE_CHECKOUT = "NO";
	public static String ENABLE_LOST_FOUND = "NO";
	public static String ENABLE_DISCREPANCY = "NO";
	public static String ENABLE_SKIP_INSPECTION = "NO";
	public static String ENABLE_MINIBAR_POSTING = "NO";
	public static String ENABLE_NO_SERVICE = "NO";
	public static String ENABLE_DELAY = "NO";
	public static String ENABLE_ADHOC = "NO";
	public static String MOBILE_AUTHORIZE = "NO";
	public static String MOBILE_SHOW_NEW_COMMENTS = "NO";
	public static String MOBILE_STAFF_HEALTH = "NO";
	
	
	/******* TIME CONSTANTS STARTS HERE ********/
	public static int NETWORK_NOT_AVAILABLE_TIME_SECONDS = 600;
	public static int TASK_SHEET_REFRESH_TIME_SECONDS = 60;
	public static int INBOX_REFRESH_TIME_SECONDS = 30;
	public static int RESYNC_TIME_SECONDS = 120;
	public static int MINIBAR_POST_TIMER_HOP_TIME = 5;
	public static int MINIBAR_POST_TIMER_TOTAL_TIME = 20;
	public static int MINIBAR_POST_WARNING_THRESHOLD_MINUTES = 5;
	public static boolean ENABLE_OOO_OOS = false;
	/******* TIME CONSTANTS ENDS HERE ********/
}
