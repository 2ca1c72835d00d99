/*
 * Serializable request that adds one int QuestionaireId to BaseRequest; it is 0 until
 * setQuestionaireId is called.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetStaffQuestionaireDetailByIdRequest extends BaseRequest implements Serializable {

    private int QuestionaireId;

    public int getQuestionaireId() {
        return QuestionaireId;
    }

    public void setQuestionaireId(int questionaireId) {
        QuestionaireId = questionaireId;
    }
}
