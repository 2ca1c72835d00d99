/*
 * Response message carrying an array of DepartedGuestData next to the Result passed to
 * BaseResponse.
 */
package com.selnolor.message;

import com.selnolor.data.DepartedGuestData;

import java.io.Serializable;

public class DepartedGuestResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    DepartedGuestData[] DepartedGuestList;

    public DepartedGuestResponse() {}

    public DepartedGuestResponse(Result resultVo, DepartedGuestData[] departedGuests){
        super(resultVo);
        this.DepartedGuestList = departedGuests;

    }

    /**
     * The accessors are named DepartedGuests while the field is DepartedGuestList, so a mapper
     * working by field name and one working by getter name expose different property names.
     */
    public DepartedGuestData[] getDepartedGuests() {
        return DepartedGuestList;
    }

    public void setDepartedGuests(DepartedGuestData[] departedGuests) {
        DepartedGuestList = departedGuests;
    }
}
