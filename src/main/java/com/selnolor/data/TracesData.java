package com.selnolor.data;

/**
 * A trace of a reservation, read from the database: its operation and text.
 */
public class TracesData {

    public String operation;
    public String text;

    public String getOperation() {
        return operation;
    }

    public String getText() {
        return text;
    }
}
