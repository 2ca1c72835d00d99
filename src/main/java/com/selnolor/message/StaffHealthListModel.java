/*
 * Declares an empty class with no fields or methods.
 */
package com.selnolor.message;

public class StaffHealthListModel {
}
