/*
 * Adds a license validity flag and a license message to the product details inherited from
 * ProductDetails.
 */
package com.selnolor.message;

/**
 * This class does not extend BaseResponse.
 */
public class ProductDetailsResponse extends ProductDetails {
    /**
     * IsLicenseValid starts as false, so an unset response reads as invalid.
     */
    private boolean IsLicenseValid;
    private String LicenseMessage;

    public boolean isLicenseValid() {
        return IsLicenseValid;
    }

    public void setLicenseValid(boolean IsLicenseValid) {
        this.IsLicenseValid = IsLicenseValid;
    }

    public String getLicenseMessage() {
        return LicenseMessage;
    }

    public void setLicenseMessage(String licenseMessage) {
        LicenseMessage = licenseMessage;
    }





}
