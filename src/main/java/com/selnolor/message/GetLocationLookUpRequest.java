/*
 * Request that adds a second-language id and a public-area license flag to BaseRequest; these
 * default to 0 and false.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetLocationLookUpRequest extends BaseRequest implements Serializable {

    private int Language2ID;
    private boolean isPublicAreaLicenseValid;
    public int getLanguage2ID() {
        return Language2ID;
    }
    public void setLanguage2ID(int language2id) {
        Language2ID = language2id;
    }
    public boolean isPublicAreaLicenseValid() {
        return isPublicAreaLicenseValid;
    }
    /**
     * The setter drops the leading "is" from the field name, while the getter keeps it as
     * isPublicAreaLicenseValid.
     */
    public void setPublicAreaLicenseValid(boolean isPublicAreaLicenseValid) {
        this.isPublicAreaLicenseValid = isPublicAreaLicenseValid;
    }


}
