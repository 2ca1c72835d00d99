/*
 * Holds the signed-in user's display details as public static fields shared across the app. The
 * Strings start null and DepartmentID starts at 0 until something assigns them.
 */
package com.selnolor.appdata;

//####################################################################################################
//############################### APP WIDE LOGGED IN USER DETAILS DATA HOLDER STARTS ############################
//#################################################################################################
public class AppUserDetails{
	public static String CustomerName;
	public static int DepartmentID;
	public static String DepartmentName;
	public static String DesignationTitle;
	public static String DesignationType;
	public static String UserDisplayName;
}
