/*
 * Keeps the Activity passed to its constructor in a field.
 */
package com.selnolor.helper;

import android.app.Activity;

public class CommonFunctions {
    Activity act;

    public CommonFunctions(Activity activity) {

        act = activity;
    }

}
