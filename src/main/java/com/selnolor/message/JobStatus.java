/*
 * Serializable holder for a status text and two long descriptions, one per language column, filled
 * either through the three-argument constructor or through the setters.
 */
package com.selnolor.message;

public class JobStatus  implements java.io.Serializable {
    private java.lang.String StatusText;
    private java.lang.String LongDescENG;
    private java.lang.String LongDescLANG2;

    public JobStatus() {
    }

    public JobStatus(String statusText, String longDescENG, String longDescLANG2) {
        this.StatusText = statusText;
        this.LongDescENG = longDescENG;
        this.LongDescLANG2 = longDescLANG2;
    }

    public java.lang.String getStatusText() {
        return this.StatusText;
    }

    /**
     * The parameter has the same name as the field, so only the this prefix makes the assignment
     * reach the field rather than the parameter itself.
     */
    public void setStatusText(java.lang.String StatusText) {
        this.StatusText = StatusText;
    }

    public java.lang.String getLongDescENG() {
        return LongDescENG;
    }

    public void setLongDescENG(java.lang.String longDescENG) {
        this.LongDescENG = longDescENG;
    }

    public java.lang.String getLongDescLANG2() {
        return LongDescLANG2;
    }

    public void setLongDescLANG2(java.lang.String longDescLANG2) {
        this.LongDescLANG2 = longDescLANG2;
    }
}
