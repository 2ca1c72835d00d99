package com.selnolor.message;

import java.io.Serializable;

/**
 * A language of the app: element of LoginData.Language and a row of table languages
 * (IsSelected is true for the row marked "Y").
 */
public class Language implements Serializable {

    private int LanguageId;
    private String Language;
    private boolean IsSelected;

    public void setLanguageId(int languageId) {
        LanguageId = languageId;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }
}
