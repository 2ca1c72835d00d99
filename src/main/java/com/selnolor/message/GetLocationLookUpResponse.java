/*
 * Response carrying a list of LocationModel entries, stored and returned by reference, and null
 * until setLocations runs.
 */
package com.selnolor.message;

import java.util.List;

public class GetLocationLookUpResponse extends BaseResponse {

    private List<LocationModel> Locations;

    public List<LocationModel> getLocations() {
        return Locations;
    }

    public void setLocations(List<LocationModel> locations) {
        Locations = locations;
    }
}
