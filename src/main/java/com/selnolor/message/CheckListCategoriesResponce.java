/*
 * Wraps an array of CheckListCategories together with the Result inherited from BaseResponse.
 * Equality joins super.equals with an element-by-element array comparison. Hashing adds the hash
 * of each non-null, non-array element to the superclass hash. Both methods are synchronized and
 * guarded against re-entry through __equalsCalc and __hashCodeCalc.
 */
package com.selnolor.message;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * @code CheckListCategoriesResponce is a data object for keeping data into this object
 */
public class CheckListCategoriesResponce extends BaseResponse implements Serializable {
    private Object __equalsCalc = null;
    private boolean __hashCodeCalc = false;
    /**
     * May be null. equals treats a null array as matching only another null array.
     */
    private CheckListCategories[] Response;
    
    public CheckListCategoriesResponce() {
    }

    public CheckListCategoriesResponce(Result Result,
                                       CheckListCategories[] Response) {
        super(Result);
        this.Response = Response;
    }
    
    public CheckListCategories[] getResponse() {
        return Response;
    }
    
    public void setResponse(CheckListCategories[] Response) {
        this.Response = Response;
    }

    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof CheckListCategoriesResponce))
            return false;
        CheckListCategoriesResponce other = (CheckListCategoriesResponce)obj;
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Arrays.equals compares elements in pairs with their own equals, so arrays of different
        // length never match. CheckListCategories defines no equals, so its elements match only
        // when they are the same instances.
        _equals = super.equals(obj) && 
            ((this.Response == null && other.getResponse() == null) || 
             (this.Response != null &&
              Arrays.equals(this.Response, other.getResponse())));
        __equalsCalc = null;
        return _equals;
    }

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds each element's hash. For example, an array of a
        // null entry and one element adds only that element's hash.
        int _hashCode = super.hashCode();
        if (getResponse() != null) {
            for (int i = 0;
                 i < Array.getLength(getResponse());
                 i++) {
                Object obj = Array.get(getResponse(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
}
