package com.selnolor.message;

/**
 * This class is not Serializable and does not extend BaseResponse.
 */
public class ProductDetailsResponse {
    private String ProductCode;
    private String ModuleCode;
    private boolean IsLicenseValid;
    private String LicenseMessage;

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getModuleCode() {
        return ModuleCode;
    }

    public void setModuleCode(String moduleCode) {
        ModuleCode = moduleCode;
    }

    /**
     * IsLicenseValid is false until set, so an unset value reads as an invalid license.
     */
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
