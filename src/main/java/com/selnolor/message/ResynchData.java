/*
 * Records an action name together with an old and a new int value.
 */
package com.selnolor.message;

public class ResynchData{
    public String ActionName;
    public int OldValue;
    public int NewValue;
}
