/*
 * Static text helpers: splitting on a character, joining, literal replacement, prefix stripping, a
 * character check of host[:port][/name] strings, and null-to-default conversions. IsValidURL
 * checks its parts through isValidAddress, isValidName and isValidInt, and JoinString builds on
 * split. getKCColor reads a color resource through the application context, so that context must
 * already be available.
 */
package com.selnolor.helper;

import android.text.TextUtils;

import com.obverel.android.SelnoLorApplication;

import java.util.Vector;

public class StringUtils {
    
    
    private StringUtils() {
    }
    
    
    public static int getKCColor(int id) {
	return SelnoLorApplication
	        .getContext()
	        .getResources()
	        .getColor(id);
    }
    
    
    // split the string by character
    public static String[] split(String str, int delim) {
	// pos holds the index of the last delimiter found; starting it at -1 makes the first piece
	// begin at index 0.
	int index, pos = -1;
	Vector<String> vo = new Vector<String>();
	while (true) {
	    if ( -1 == (index = str.indexOf(delim, pos + 1))) break;
	    vo.addElement(str.substring(pos + 1, index).trim());
	    pos = index;
	}
	// pos is always below the length here, so the text after the last delimiter is always added,
	// even when empty: split("a, b,", ',') gives "a", "b", "" and split("", ',') gives one empty
	// string.
	if (pos < str.length()) vo.addElement(str.substring(pos + 1).trim());
	String s[] = new String[vo.size()];
	vo.copyInto(s);
	return s;
    }
    
    /**
     * Removes the spaces by splitting on ' ' and concatenating the trimmed pieces, so "a b  c"
     * gives "abc".
     */
    public static String JoinString(String str) {
	String tempStr = "";
	String reString[] = StringUtils.split(str, ' ');
	for (int i = 0; i < reString.length; i++) {
	    tempStr += reString[i];
	}
	
	return tempStr.trim();
    }
    
    
    public static String replace(String str, String from, String to) {
	int start = 0;
	String s = str + "";
	while (true) {
	    start = s.indexOf(from, start);
	    if (start < 0) return s;
	    s = s.substring(0, start) + to
	            + s.substring(start + from.length());
	    // Skipping past the inserted text keeps a replacement that contains from from being
	    // matched again: replace("aaa", "a", "aa") gives "aaaaaa".
	    start += to.length();
	}
	
    }
    
    /**
     * Strips every leading repeat of match, so trimLeft("--x", "-") gives "x"; later occurrences
     * stay.
     */
    public static String trimLeft(String str, String match) {
	String s = str;
	int len = match.length();
	while (s.startsWith(match))
	    s = s.substring(len);
	
	return s;
    }
    
    
    /**
     * Splits at the first '/': the part before must pass isValidAddress, and the part after must
     * be non-empty and hold only name characters, so "host:80/page" passes while "host:80/a/b"
     * fails on its second '/'.
     */
    public static boolean IsValidURL(String url) {
	int mlen = 6;
	int len = url.length();
	// Inputs shorter than six characters are rejected before any parsing.
	if (len < mlen) return false;
	
	int split = url.indexOf('/');
	if (split != -1) {
	    if (split + 1 >= url.length()) {
		return false;
	    }
	    return StringUtils.isValidAddress(url.substring(0, split))
		    && StringUtils.isValidName(url.substring(split + 1));
	}
	return isValidAddress(url);
	
    }
    
    
    private static boolean isValidAddress(String address) {
	// Splits at the first ':'; a second ':' lands in the port text and makes isValidInt fail.
	int split = address.indexOf(':');
	if (split != -1) {
	    if (split + 1 >= address.length()) {
		return false;
	    }
	    return StringUtils.isValidName(address.substring(0, split))
		    && StringUtils.isValidInt(address.substring(split + 1));
	}
	return StringUtils.isValidName(address);
    }
    
    
    /**
     * Accepts only text that parses as an int other than zero; any '-', text that is not a number,
     * or a value outside the int range gives false.
     */
    public static boolean isValidInt(String intval) {
	if (intval.indexOf('-') >= 0) return false;
	try {
	    int i = Integer.parseInt(intval);
	    if (i == 0) return false;
	} catch (Exception e) {
	    return false;
	}
	return true;
    }
    
    
    /**
     * Allows only ASCII letters, digits, '.', '-' and '_'; an empty name passes because the loop
     * never runs.
     */
    private static boolean isValidName(String name) {
	for (int i = 0; i < name.length(); i++) {
	    char ch = name.charAt(i);
	    if (ch != '.' && ch != '-' && ch != '_' && (ch < '0' || ch > '9')
		    && (ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z'))
		return false;
	}
	return true;
    }
    
    
    public static String getNonNullIntegerString(Integer data) {
	String result = "";
	if (data != null) {
	    result = "" + data;
	}
	return result;
    }
    
    
    public static String getNonNullString(String data) {
	String result = "";
	if (!TextUtils.isEmpty(data)) {
	    result = data;
	}
	return result;
    }
    
    
    /**
     * Returns 0 for null, empty or unparsable text, printing the stack trace in the last case, so
     * a real 0 and a failure look the same to callers.
     */
    public static int convertStringToInt(String value) {
	int returnValue = 0;
	try {
	    if (!TextUtils.isEmpty(value)) {
		returnValue = Integer.parseInt(value);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return returnValue;
    }
    
    
    public static int convertIntegerInt(Integer value) {
	int returnValue = 0;
	try {
	    if (value != null) returnValue = value;
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return returnValue;
    }
    
    
    public static boolean convertBooltoboolean(Boolean bool) {
	if (bool == null) return false;
	else
	    return bool;
    }
    
    
    // for inspectable, default is true
    public static boolean convertBooltobooleanForInspectable(Boolean bool) {
	if (bool == null) return true;
	else
	    return bool;
    }
    
}
