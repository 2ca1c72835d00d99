/*
 * One named setting with its value and descriptive fields: an id, description, validation,
 * application and two UI strings. Every field is a String or Integer, so any may be null. The
 * no-argument constructor leaves all of them null, and the eight-argument one assigns them in
 * parameter order.
 */
package com.selnolor.message;

import java.io.Serializable;

public class AppSettingBean implements Serializable {

	private java.lang.String Name;
	private java.lang.String Value;
	/**
	 * Integer, so it is null when the setting carries no id.
	 */
	private java.lang.Integer AppSettingID;
	private java.lang.String Description;
	private java.lang.String Validation;
	private java.lang.String Application;
	private java.lang.String UIValues;
	private java.lang.String UIType;

	public AppSettingBean() {
	}

	public AppSettingBean(java.lang.String name, java.lang.String value,
			java.lang.Integer appSettingID, java.lang.String description,
			java.lang.String validation, java.lang.String application,
			java.lang.String UIValues, java.lang.String UIType) {
		Name = name;
		Value = value;
		AppSettingID = appSettingID;
		Description = description;
		Validation = validation;
		Application = application;
		// The this. prefix is needed here because the parameters share the field names.
		this.UIValues = UIValues;
		this.UIType = UIType;
	}

	public java.lang.String getName() {
		return Name;
	}

	public void setName(java.lang.String name) {
		Name = name;
	}

	public java.lang.String getValue() {
		return Value;
	}

	public void setValue(java.lang.String value) {
		Value = value;
	}

	public java.lang.Integer getAppSettingID() {
		return AppSettingID;
	}

	public void setAppSettingID(java.lang.Integer appSettingID) {
		AppSettingID = appSettingID;
	}

	public java.lang.String getDescription() {
		return Description;
	}

	public void setDescription(java.lang.String description) {
		Description = description;
	}

	public java.lang.String getValidation() {
		return Validation;
	}

	public void setValidation(java.lang.String validation) {
		Validation = validation;
	}

	public java.lang.String getApplication() {
		return Application;
	}

	public void setApplication(java.lang.String application) {
		Application = application;
	}

	public java.lang.String getUIValues() {
		return UIValues;
	}

	public void setUIValues(java.lang.String uIValues) {
		UIValues = uIValues;
	}

	public java.lang.String getUIType() {
		return UIType;
	}

	public void setUIType(java.lang.String uIType) {
		UIType = uIType;
	}

}
