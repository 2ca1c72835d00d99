/*
 * Shows a title-less dialog with a date picker and reports the chosen date back to an IDBScreen.
 * The constructor stores the min and max date strings and a mode tag. onCreate applies the min
 * bound only in "ToDate" mode and the max bound only in "FromDate" mode; otherwise the minimum is
 * set just before the current moment. On confirm, onClick formats the date both as day-month-year
 * text and as a "/Date(millis+ 00)/" string, and passes both to showAlert with the mode tag.
 * setIDBObject must therefore be called before the user confirms.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Arrays;
import java.util.Calendar;

public class DateAlert extends Dialog implements
		android.view.View.OnClickListener {

	public Activity c;
	int day, month, year;
	public Dialog d;
	public Button yes, no;
	DatePicker datePicker;
	IDBScreen idbScreen;
	/**
	 * The index in this array is the Calendar month number, so "Jan" is 0 and "Dec" is 11. The
	 * parsers and onClick rely on that order.
	 */
	public final String[] MONTHS = new String[] { "Jan", "Feb", "Mar", "Apr",
			"May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	/**
	 * Both strings use the form day-abbreviation-year; an empty string means that bound is not
	 * applied.
	 */
	String minDate, maxDate;
	/**
	 * Mode tag, either "ToDate" or "FromDate". It picks which bound applies and is echoed back to
	 * showAlert.
	 */
	private String buttonText;

	public DateAlert(Activity a, String min, String buttonText, String max) {
		super(a);
		this.c = a;
		this.minDate = min;
		this.maxDate = max;
		this.buttonText = buttonText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.calander_layout);
		yes = (Button) findViewById(R.id.btnYes);
		no = (Button) findViewById(R.id.btnNo);

		datePicker = (DatePicker) findViewById(R.id.datePicker);

		// A string like "12-Mar-" plus a year splits into day 12, month index 2 and the year. The
		// 100000 ms subtracted puts the minimum 100 seconds before the computed instant, which
		// still carries the current time of day from Calendar.getInstance.
		if (!minDate.equals("") && buttonText.equals("ToDate")) {
			String[] tempDate = minDate.split("-");
			day = Integer.parseInt(tempDate[0]);
			month = Arrays.asList(MONTHS).indexOf(tempDate[1]);
			year = Integer.parseInt(tempDate[2]);
			Calendar c = Calendar.getInstance();
			c.set(year, month, day);
			datePicker.setMinDate(c.getTimeInMillis() - 100000);

		} else {
			Calendar c = Calendar.getInstance();
			datePicker.setMinDate(c.getTimeInMillis() - 100000);
		}
		if (!maxDate.equals("") && buttonText.equals("FromDate")) {
			String[] tempDate = maxDate.split("-");
			day = Integer.parseInt(tempDate[0]);
			month = Arrays.asList(MONTHS).indexOf(tempDate[1]);
			year = Integer.parseInt(tempDate[2]);
			Calendar c = Calendar.getInstance();
			c.set(year, month, day);
			datePicker.setMaxDate(c.getTimeInMillis());
		}

		yes.setOnClickListener(this);
		no.setOnClickListener(this);
	}

	public void setIDBObject(IDBScreen obj) {
		idbScreen = obj;
	}

	/**
	 * Needs onCreate to have run first, since datePicker is only assigned there.
	 */
	public void setPickerDate(String dateValue) {
		String[] tempDate = dateValue.split("-");
		day = Integer.parseInt(tempDate[0]);
		month = Arrays.asList(MONTHS).indexOf(tempDate[1]);
		year = Integer.parseInt(tempDate[2]);
		datePicker.updateDate(year, month, day);
	}

	public void setPickerMinimumDate(String minDate) {
		String[] tempDate = minDate.split("-");
		day = Integer.parseInt(tempDate[0]);
		month = Arrays.asList(MONTHS).indexOf(tempDate[1]);
		year = Integer.parseInt(tempDate[2]);
		Calendar c = Calendar.getInstance();

		c.set(year, month, day);
		datePicker.setMinDate(c.getTimeInMillis());
	}

	@Override
	public void onClick(View v) {
		if (v == yes) {

			day = datePicker.getDayOfMonth();
			month = datePicker.getMonth();
			year = datePicker.getYear();

			// Days below 10 get a leading zero, so day 5 with month index 2 gives "05-Mar-"
			// followed by the year.
			String date = ((day < 10 ? "0" + day : day) + "-" + MONTHS[month] + "-" + year);

			// Only the date fields are set, so milliTime keeps the current time of day.
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.DATE, datePicker.getDayOfMonth());
			cal.set(Calendar.MONTH, datePicker.getMonth());
			cal.set(Calendar.YEAR, datePicker.getYear());
			long milliTime = cal.getTimeInMillis();

			String dateInmilliSecond = "/" + "Date" + "(" + milliTime + "+ 00)" + "/";

			idbScreen.showAlert(dateInmilliSecond, date, buttonText, "DATE");

			dismiss();
		} else if (v == no) {

			dismiss();

		}
	}

}
