/*
 * Holds user rights and app settings both as lists of beans and as String-to-String maps, all in
 * public static fields. All four start null, so readers get nothing until some code assigns them.
 */
package com.selnolor.appdata;

import com.selnolor.message.AppSettingBean;
import com.selnolor.message.UserRights;

import java.util.ArrayList;
import java.util.HashMap;

//####################################################################################################
//############################### APP WIDE SETTINGS DATA HOLDER STARTS ############################
//#################################################################################################
public class AppSettings{
	public static ArrayList<UserRights> MOBILE_USER_RIGHTS;
	public static ArrayList<AppSettingBean> APPSETTINGS;
	public static HashMap<String, String> userRights;
	public static HashMap<String, String> appSettings;
}
