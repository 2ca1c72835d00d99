/*
 * Request message that adds a language id, an attendant id and a credit date kept as a string to
 * BaseRequest.
 */
package com.selnolor.message;

import java.io.Serializable;

public class CreditLogsAttendantRequest extends BaseRequest implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable across recompiles while the fields
     * stay compatible; change it only when old streams should be rejected.
     */
    private static final long serialVersionUID = 1L;

    private int LanguageId;

    public int getLanguageId() {
        return LanguageId;
    }

    public void setLanguageId(int languageId) {
        LanguageId = languageId;
    }

    private int AttendantId;
    private String CreditDate;

    public int getAttendantId() {
        return AttendantId;
    }

    public void setAttendantId(int attendantId) {
        AttendantId = attendantId;
    }

    public String getCreditDate() {
        return CreditDate;
    }

    public void setCreditDate(String creditDate) {
        CreditDate = creditDate;
    }
}
