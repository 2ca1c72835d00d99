package com.selnolor.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * NumberPicker whose range comes from the layout: android:min and android:max on the element
 * (DelayTask's hour and minute pickers).
 */
public class MyNumberPicker extends NumberPicker {

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	public MyNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMinValue(attrs.getAttributeIntValue(ANDROID_NS, "min", getMinValue()));
		setMaxValue(attrs.getAttributeIntValue(ANDROID_NS, "max", getMaxValue()));
	}
}
