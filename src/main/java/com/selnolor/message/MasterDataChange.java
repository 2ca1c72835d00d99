package com.selnolor.message;

/**
 * Pairs a Code with a SequenceNo, which is an Integer and may be null. No equals or hashCode is
 * defined, so instances with the same values are still unequal.
 */
public class MasterDataChange  implements java.io.Serializable {
    private java.lang.String Code;
    private java.lang.Integer SequenceNo;

    public MasterDataChange() {
    }

    public MasterDataChange(java.lang.String code, java.lang.Integer sequenceNo) {
        this.Code = code;
        this.SequenceNo = sequenceNo;
    }


    /**
     * Gets the Code value for this MasterDataChange.
     *
     * @return Code
     */
    public java.lang.String getCode() {
        return Code;
    }


    /**
     * Sets the Code value for this MasterDataChange.
     *
     * @param Code
     */
    public void setCode(java.lang.String Code) {
        this.Code = Code;
    }


    /**
     * Gets the SequenceNo value for this MasterDataChange.
     *
     * @return SequenceNo
     */
    public java.lang.Integer getSequenceNo() {
        return SequenceNo;
    }


    /**
     * Sets the SequenceNo value for this MasterDataChange.
     *
     * @param SequenceNo
     */
    public void setSequenceNo(java.lang.Integer SequenceNo) {
        this.SequenceNo = SequenceNo;
    }


}
