package com.selnolor.helper;

import java.util.Vector;

/**
 * Holds a parsed response: column names, rows of values, a name and an optional image.
 */
public class ResponseParse {
	/**
	 * Starts empty, never null; Columns, Name and image stay null until assigned.
	 */
	public Vector<Vector<String>> rows = new Vector<Vector<String>>();
	public byte[] image;
	public String Name;
	public String[] Columns;
}
