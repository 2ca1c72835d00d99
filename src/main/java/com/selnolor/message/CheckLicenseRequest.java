package com.selnolor.message;

import java.io.Serializable;
import java.util.List;

/**
 *
 * @code CheckLicenseRequest is a data object for
 *       keeping data into this object
 */
public class CheckLicenseRequest extends BaseRequest implements Serializable{

    /**
     * This class keeps its own token. The overridden getToken and setToken read and write this
     * field, not any token held by BaseRequest.
     */
    private String token;
    /**
     * Stored as passed, not copied.
     */
    private List<ProductDetails> productDetailsList;

    /**
     * get the set of product details as a list
     */
    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }

    /**
     * set the list of product details
     */
    public void setProductDetailsList(List<ProductDetails> productDetailsList) {
        this.productDetailsList = productDetailsList;
    }

    /**
     * Get the authentication information for web service consumer
     */
    @Override
    public String getToken() {
        return token;
    }

    /**
     * set the Token object
     */
    @Override
    public void setToken(String token) {
        this.token = token;
    }
}
