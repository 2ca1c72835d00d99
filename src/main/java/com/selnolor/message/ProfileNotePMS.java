/*
 * Serializable pair of a profile comment and its comment type, set through the two-argument
 * constructor or the setters.
 */
package com.selnolor.message;

import java.io.Serializable;

public class ProfileNotePMS implements Serializable {

    private String PROFILECOMMENT;
    private String COMMENTTYPE;


    /**
     * The explicit super() calls only reach Object's constructor, so both fields stay null when
     * this constructor is used.
     */
    public ProfileNotePMS() {
        super();
    }

    public ProfileNotePMS(String pROFILECOMMENT, String cOMMENTTYPE) {
        super();
        PROFILECOMMENT = pROFILECOMMENT;
        COMMENTTYPE = cOMMENTTYPE;
    }

    public String getPROFILECOMMENT() {
        return PROFILECOMMENT;
    }

    public void setPROFILECOMMENT(String pROFILECOMMENT) {
        PROFILECOMMENT = pROFILECOMMENT;
    }

    public String getCOMMENTTYPE() {
        return COMMENTTYPE;
    }

    public void setCOMMENTTYPE(String cOMMENTTYPE) {
        COMMENTTYPE = cOMMENTTYPE;
    }

}
