/*
 * Public-field holder for a status string and a message string.
 */
package com.selnolor.message;

public class ResultClass {
    public String status;
    public String message;
}
