/*
 * Carries one OOO_OOS submission for a location. The login token and hotel id go to the
 * BaseRequest constructor, and this class keeps the location, date range, reason id, remarks and
 * two status strings as plain fields with matching accessors.
 */
package com.selnolor.message;

import java.io.Serializable;

public class SubmitOOO_OOSRequest  extends BaseRequest implements Serializable {
    private int LocationId;
    /**
     * Both dates are kept as the strings given. Nothing here parses them or checks that FromDate
     * comes before ThroughDate.
     */
    private String FromDate;
    private String ThroughDate;
    private int OOO_OOS_ReasonId;
    private String Remarks;
    private String ReturnStatus;
    private String Status;

    public SubmitOOO_OOSRequest() {
    }

    /**
     * Arguments map by position, and their order differs from the field order: throughdate comes
     * after Status and LocationId comes last. Several neighbouring String parameters can be
     * swapped without a compile error, and the values then land in the wrong fields.
     */
    public SubmitOOO_OOSRequest(String LoginToken,int HotelId,String fromdate,int oooreasonid,String Remarks,String returnstatus,String Status,String throughdate,int LocationId) {
        super(LoginToken,HotelId);
        FromDate = fromdate;
        OOO_OOS_ReasonId = oooreasonid;
        this.Remarks = Remarks;
        this.ReturnStatus = returnstatus;
        this.Status = Status;
        this.ThroughDate = throughdate;
        this.LocationId = LocationId;
    }


    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromdate) {
        FromDate = fromdate;
    }

    public int getOOO_OOS_ReasonId() {
        return OOO_OOS_ReasonId;
    }

    public void setOOO_OOS_ReasonId(int oooreasonid) {
        OOO_OOS_ReasonId = oooreasonid;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getReturnStatus() {
        return ReturnStatus;
    }

    public void setReturnStatus(String returnstatus) {
        ReturnStatus = returnstatus;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getThroughDate() {
        return ThroughDate;
    }

    public void setThroughDate(String throughdate) {
        ThroughDate = throughdate;
    }

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }
}
