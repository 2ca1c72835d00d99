package com.selnolor.message;

import java.io.Serializable;
import java.util.List;

/**
 *
 * @code CheckLicenseResponse is a data object for
 *       keeping data received from the web service to this object
 */
public class CheckLicenseResponse extends BaseResponse implements Serializable {

    /**
     * Per-product results. The list is stored and returned as the same instance, so changes made
     * through either reference are shared.
     */
    private List<ProductDetailsResponse> productDetailListResponse;

    public List<ProductDetailsResponse> getProductDetailListResponse() {
        return productDetailListResponse;
    }

    public void setProductDetailListResponse(List<ProductDetailsResponse> productDetailListResponse) {
        this.productDetailListResponse = productDetailListResponse;
    }
}
