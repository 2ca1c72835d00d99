/*
 * Request that adds location, user and language ids and an optional guest id to BaseRequest.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetMinibarConsumptionsRequest extends BaseRequest implements Serializable {

    private int LocationId;
    private int UserId;
    private int LanguageId;
    /**
     * An Integer rather than an int, so it stays null when unset. No constructor assigns it, so
     * only setGuestId gives it a value.
     */
    private Integer GuestId;

    /**
     * After passing the token and property id to BaseRequest, assigns the location and user ids
     * directly and the language id through its setter.
     */
    public GetMinibarConsumptionsRequest(String token, int propertyId,
                                         int locationId, int userId, int languageId) {
        super(token, propertyId);
        this.LocationId = locationId;
        this.UserId = userId;
        this.setLanguageId(languageId);
    }

    public GetMinibarConsumptionsRequest() {

    }

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getLanguageId() {
        return LanguageId;
    }

    public void setLanguageId(int languageId) {
        LanguageId = languageId;
    }

    public Integer getGuestId() {
        return GuestId;
    }

    public void setGuestId(Integer guestId) {
        GuestId = guestId;
    }
}
