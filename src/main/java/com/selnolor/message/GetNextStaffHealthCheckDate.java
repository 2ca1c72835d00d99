/*
 * Request that adds an int PropertyId to BaseRequest; it is 0 until setPropertyId is called.
 */
package com.selnolor.message;

public class GetNextStaffHealthCheckDate extends BaseRequest {
    private int PropertyId;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }
}
