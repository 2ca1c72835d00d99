package com.obverel.android;

import java.util.HashMap;

/**
 * If there is no corresponding label for a given string, the string itself is displayed instead of null or empty.
 * So HashMap functionality is overridden accordingly.
 * This will return the actual string passed as Key if there is no corresponding value present in the hashmap.
 */
public class CustomHashMap extends HashMap<String, String> {

    /**
     * The method get(Object) of Map interface will return a string if that is already present in the hashMap
     * if there is no content present to the corresponding key then it will return the same key as return value.
     *
     * @param key as an Object
     * @return String
     */
    @Override
    public String get(Object key) {
        // A non-String key throws ClassCastException.
        String stringKey = (String) key;
        String value = super.get(key);
        // An empty stored value also falls back to the key. For example, get("TITLE_IMAGES") with
        // no label returns "TITLE_IMAGES", and a null key returns null.
        if (value == null || value.equals(""))
            value = stringKey;
        return value;
    }
}
