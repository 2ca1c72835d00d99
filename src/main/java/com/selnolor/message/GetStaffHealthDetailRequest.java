/*
 * Request that adds six ints to BaseRequest: paging values, a property id, a QuestionaireId, a
 * staff id and a total record count, each defaulting to 0.
 */
package com.selnolor.message;

public class GetStaffHealthDetailRequest  extends BaseRequest {
    /**
     * Each value is stored exactly as set, with nothing here linking the page values to
     * TotalRecords; each pair of accessors only reads or writes its own field.
     */
    private int PageNumber;
    private int PageSize;
    private int PropertyId;
    private int QuestionaireId;
    private int StaffId;
    private int TotalRecords;

    public int getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public int getQuestionaireId() {
        return QuestionaireId;
    }

    public void setQuestionaireId(int questionaireId) {
        QuestionaireId = questionaireId;
    }

    public int getStaffId() {
        return StaffId;
    }

    public void setStaffId(int staffId) {
        StaffId = staffId;
    }

    public int getTotalRecords() {
        return TotalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        TotalRecords = totalRecords;
    }
}
