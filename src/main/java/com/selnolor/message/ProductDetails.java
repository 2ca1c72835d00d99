package com.selnolor.message;

import java.io.Serializable;

/**
 * A product module whose licence CheckMultipleLicense checks. The reply element
 * ProductDetailsResponse adds the result.
 */
public class ProductDetails implements Serializable {

    private String ProductCode;
    private String ModuleCode;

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
}
