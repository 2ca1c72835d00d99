/*
 * Extends BaseResponse with a single Location string, so a reply carries the inherited Result plus
 * that location.
 */
package com.selnolor.message;

import java.io.Serializable;

public class ChangeTaskTypeResponse extends BaseResponse implements Serializable {
    
    private String Location;

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }
}
