/*
 * Wraps a list of AnswerResponseDTOModel entries; the list reference passes through unchanged and
 * stays null until set.
 */
package com.selnolor.message;

import java.io.Serializable;

public class MyHealthResponseModel  implements Serializable {

    private java.util.List<AnswerResponseDTOModel> AnswerResponseDTOs;

    public java.util.List<AnswerResponseDTOModel> getAnswerResponseDTOs() {
        return AnswerResponseDTOs;
    }

    public void setAnswerResponseDTOs(java.util.List<AnswerResponseDTOModel> answerResponseDTOs) {
        AnswerResponseDTOs = answerResponseDTOs;
    }
}
