package com.selnolor.message;

/**
 * Body of GetCallCategories; the fields are those of UserDetailsRequest.
 */
public class CallCategoryRequest extends UserDetailsRequest {
}
