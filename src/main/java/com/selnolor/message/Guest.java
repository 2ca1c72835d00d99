/*
 * Serializable value object for one guest and their stay: identity and contact data, stay dates,
 * revenue figures, booking and membership details, comments, and attached arrays of Trace and
 * ProfileNotePMS objects. It can be created empty and filled through setters, or filled at once by
 * the positional constructor. No method validates, converts or derives anything; each getter
 * returns exactly what was last stored.
 */
package com.selnolor.message;

import java.io.Serializable;

public class Guest implements Serializable {

	/**
	 * Guest id is a String here, as in GuestDetailRequest, while GuestImagesRequest carries its
	 * GuestID as an int.
	 */
	private String GuestID;
	private String FName;
	private String LName;
	private String Title;
	/**
	 * FullName is stored apart from FName and LName; nothing here builds it from them, so the
	 * three can disagree.
	 */
	private String FullName;
	private String JobTitle;
	private String CompanyName;
	private String Remarks;
	private String PhoneNoRes;
	private String Email;
	private String MobileNo;
	private String Fax;
	private String RoomNo;
	/**
	 * Arrival and departure dates are plain strings; no format is parsed or checked here, so their
	 * validity and order rest with whoever sets them.
	 */
	private String ArrivalDate;
	private String DepartureDate;
	private String Prefference;
	/**
	 * Pax is held as a String, so any arithmetic on it needs explicit parsing by the caller.
	 */
	private String Pax;
	/**
	 * Revenue figures are Integer, not int, so each can be null, and unboxing a null one into an
	 * int throws NullPointerException.
	 */
	private Integer FnbRevenue;
	private Integer RoomRevenue;
	private Integer ExtraRevenue;
	private String GroupName;
	private String SharerName;
	private String Source;
	private String FlightTime;
	private String FlightNo;
	private String ArrTransportComment;
	/**
	 * DailyRates is likewise a nullable Integer.
	 */
	private Integer DailyRates;
	private String RateCode;
	private String ConfirmationNo;
	private String BookingChannel;
	/**
	 * Filled by the constructor from memebershipDetails, but read and written through
	 * getMemebershipLevel and setMemebershipLevel.
	 */
	private String MemebershipDetails;
	private String MemberShipType;
	private String Specials;
	private String RoomType;
	private String CountryCode;
	/**
	 * VIP is held as text, not as a boolean.
	 */
	private String VIP;
	private String ProfileComments;
	private String ReservationComments;
	/**
	 * Language is a free string, unlike the int language ids carried by the request messages.
	 */
	private String Language;
	private String LoyaltyCardNumber;
	/**
	 * Traces is a single string while TracesList holds Trace objects; the two are independent, so
	 * setting one never updates the other.
	 */
	private String Traces;
	private String CountryName;

	private Trace[] TracesList;

	/**
	 * Room instructions are one string, while profile notes come as an array.
	 */
	private String RoomInstructionsPMS;

	/**
	 * Filled by the constructor parameter named profileNotePMS.
	 */
	private ProfileNotePMS[] ProfileNotesPMS;

	/**
	 * Leaves every field null, including the Integer revenue fields and both arrays.
	 */
	public Guest() {

	}

	/**
	 * Arguments are positional and assigned one to one, so swapping two of the many String
	 * parameters compiles but silently fills the wrong fields. Both arrays are stored by
	 * reference, not copied, so later changes to a passed array show through this Guest.
	 */
	public Guest(String guestID, String fName, String lName, String title,
			String fullName, String jobTitle, String companyName,
			String remarks, String phoneNoRes, String email, String mobileNo,
			String fax, String roomNo, String arrivalDate,
			String departureDate, String prefference, String pax,
			Integer fnbRevenue, Integer roomRevenue, Integer extraRevenue,
			String groupName, String sharerName, String source,
			String flightTime, String flightNo, String arrTransportComment,
			Integer dailyRates, String rateCode, String confirmationNo,
			String bookingChannel, String memebershipDetails,
			String memberShipType, String specials, String roomType,
			String countryCode, String vip, String profileComments,
			String reservationComments, String language,
			String loyaltyCardNumber, String traces, String countryName,
			Trace[] tracesList, String roomInstructionsPMS,
			ProfileNotePMS[] profileNotePMS) {

		this.GuestID = guestID;
		this.FName = fName;
		this.LName = lName;
		this.Title = title;
		this.FullName = fullName;
		this.JobTitle = jobTitle;
		this.CompanyName = companyName;
		this.Remarks = remarks;
		this.PhoneNoRes = phoneNoRes;
		this.Email = email;
		this.MobileNo = mobileNo;
		this.Fax = fax;
		this.RoomNo = roomNo;
		this.ArrivalDate = arrivalDate;
		this.DepartureDate = departureDate;
		this.Prefference = prefference;
		this.Pax = pax;
		this.FnbRevenue = fnbRevenue;
		this.RoomRevenue = roomRevenue;
		this.ExtraRevenue = extraRevenue;
		this.GroupName = groupName;
		this.SharerName = sharerName;
		this.Source = source;
		this.FlightTime = flightTime;
		this.FlightNo = flightNo;
		this.ArrTransportComment = arrTransportComment;
		this.DailyRates = dailyRates;
		this.RateCode = rateCode;
		this.ConfirmationNo = confirmationNo;
		this.BookingChannel = bookingChannel;
		this.MemebershipDetails = memebershipDetails;
		this.MemberShipType = memberShipType;
		this.Specials = specials;
		this.RoomType = roomType;
		this.CountryCode = countryCode;
		this.VIP = vip;
		this.ProfileComments = profileComments;
		this.ReservationComments = reservationComments;
		this.Language = language;
		this.LoyaltyCardNumber = loyaltyCardNumber;
		this.Traces = traces;
		this.CountryName = countryName;
		this.TracesList = tracesList;
		this.RoomInstructionsPMS = roomInstructionsPMS;
		this.ProfileNotesPMS = profileNotePMS;
	}

	public String getGuestID() {
		return GuestID;
	}

	public void setGuestID(String guestID) {
		GuestID = guestID;
	}

	public String getFName() {
		return FName;
	}

	public void setFName(String fName) {
		FName = fName;
	}

	public String getLName() {
		return LName;
	}

	public void setLName(String lName) {
		LName = lName;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getFullName() {
		return FullName;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public String getJobTitle() {
		return JobTitle;
	}

	public void setJobTitle(String jobTitle) {
		JobTitle = jobTitle;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}

	public String getPhoneNoRes() {
		return PhoneNoRes;
	}

	public void setPhoneNoRes(String phoneNoRes) {
		PhoneNoRes = phoneNoRes;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public String getFax() {
		return Fax;
	}

	public void setFax(String fax) {
		Fax = fax;
	}

	public String getRoomNo() {
		return RoomNo;
	}

	public void setRoomNo(String roomNo) {
		RoomNo = roomNo;
	}

	public String getArrivalDate() {
		return ArrivalDate;
	}

	public void setArrivalDate(String arrivalDate) {
		ArrivalDate = arrivalDate;
	}

	public String getDepartureDate() {
		return DepartureDate;
	}

	public void setDepartureDate(String departureDate) {
		DepartureDate = departureDate;
	}

	public String getPrefference() {
		return Prefference;
	}

	public void setPrefference(String prefference) {
		Prefference = prefference;
	}

	public String getPax() {
		return Pax;
	}

	public void setPax(String pax) {
		Pax = pax;
	}

	public Integer getFnbRevenue() {
		return FnbRevenue;
	}

	public void setFnbRevenue(Integer fnbRevenue) {
		FnbRevenue = fnbRevenue;
	}

	public Integer getRoomRevenue() {
		return RoomRevenue;
	}

	public void setRoomRevenue(Integer roomRevenue) {
		RoomRevenue = roomRevenue;
	}

	public Integer getExtraRevenue() {
		return ExtraRevenue;
	}

	public void setExtraRevenue(Integer extraRevenue) {
		ExtraRevenue = extraRevenue;
	}

	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public String getSharerName() {
		return SharerName;
	}

	public void setSharerName(String sharerName) {
		SharerName = sharerName;
	}

	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		Source = source;
	}

	public String getFlightTime() {
		return FlightTime;
	}

	public void setFlightTime(String flightTime) {
		FlightTime = flightTime;
	}

	public String getFlightNo() {
		return FlightNo;
	}

	public void setFlightNo(String flightNo) {
		FlightNo = flightNo;
	}

	public String getArrTransportComment() {
		return ArrTransportComment;
	}

	public void setArrTransportComment(String arrTransportComment) {
		ArrTransportComment = arrTransportComment;
	}

	public Integer getDailyRates() {
		return DailyRates;
	}

	public void setDailyRates(Integer dailyRates) {
		DailyRates = dailyRates;
	}

	public String getRateCode() {
		return RateCode;
	}

	public void setRateCode(String rateCode) {
		RateCode = rateCode;
	}

	public String getConfirmationNo() {
		return ConfirmationNo;
	}

	public void setConfirmationNo(String confirmationNo) {
		ConfirmationNo = confirmationNo;
	}

	public String getBookingChannel() {
		return BookingChannel;
	}

	public void setBookingChannel(String bookingChannel) {
		BookingChannel = bookingChannel;
	}

	/**
	 * Accessor name differs from the field it reads, MemebershipDetails.
	 */
	public String getMemebershipLevel() {
		return MemebershipDetails;
	}

	public void setMemebershipLevel(String memebershipDetails) {
		MemebershipDetails = memebershipDetails;
	}

	public String getMemberShipType() {
		return MemberShipType;
	}

	public void setMemberShipType(String memberShipType) {
		MemberShipType = memberShipType;
	}

	public String getSpecials() {
		return Specials;
	}

	public void setSpecials(String specials) {
		Specials = specials;
	}

	public String getRoomType() {
		return RoomType;
	}

	public void setRoomType(String roomType) {
		RoomType = roomType;
	}

	public String getCountryCode() {
		return CountryCode;
	}

	public void setCountryCode(String countryCode) {
		CountryCode = countryCode;
	}

	public String getVIP() {
		return VIP;
	}

	public void setVIP(String vip) {
		VIP = vip;
	}

	public String getProfileComments() {
		return ProfileComments;
	}

	public void setProfileComments(String profileComments) {
		ProfileComments = profileComments;
	}

	public String getReservationComments() {
		return ReservationComments;
	}

	public void setReservationComments(String reservationComments) {
		ReservationComments = reservationComments;
	}

	public String getLanguage() {
		return Language;
	}

	public void setLanguage(String language) {
		Language = language;
	}

	public String getLoyaltyCardNumber() {
		return LoyaltyCardNumber;
	}

	public void setLoyaltyCardNumber(String loyaltyCardNumber) {
		LoyaltyCardNumber = loyaltyCardNumber;
	}

	public String getTraces() {
		return Traces;
	}

	public void setTraces(String traces) {
		Traces = traces;
	}

	public String getCountryName() {
		return CountryName;
	}

	public void setCountryName(String countryName) {
		CountryName = countryName;
	}

	/**
	 * Returns the stored array itself, so a caller changing its elements changes this Guest's
	 * trace list.
	 */
	public Trace[] getTracesList() {
		return TracesList;
	}

	public void setTracesList(Trace[] tracesList) {
		TracesList = tracesList;
	}

	public String getRoomInstructionsPMS() {
		return RoomInstructionsPMS;
	}

	public void setRoomInstructionsPMS(String roomInstructionsPMS) {
		RoomInstructionsPMS = roomInstructionsPMS;
	}

	/**
	 * Returns the stored array itself, with the same sharing as the trace list.
	 */
	public ProfileNotePMS[] getProfileNotesPMS() {
		return ProfileNotesPMS;
	}

	public void setProfileNotesPMS(ProfileNotePMS[] profileNotesPMS) {
		ProfileNotesPMS = profileNotesPMS;
	}

}
