/*
 * Holds one selectable reason with an id, name, estimated time and selection flag. It implements
 * Parcelable, so Android can pass it between components through CREATOR and the Parcel
 * constructor.
 */
package com.selnolor.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ReasonModel implements Parcelable {
	private String ReasonId;
	private String ReasonName;
	private boolean isSelected;
	private int EstimatedTime;

	public String getReasonId() {
		return ReasonId;
	}

	public void setReasonId(String reasonId) {
		ReasonId = reasonId;
	}

	public String getReasonName() {
		return ReasonName;
	}

	public void setReasonName(String reasonName) {
		ReasonName = reasonName;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getEstimatedTime() {
		return EstimatedTime;
	}

	public void setEstimatedTime(int estimatedTime) {
		this.EstimatedTime = estimatedTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads the fields in exactly this order: string, string, int,
		// byte. Any change here must be mirrored there, or values land in the wrong fields.
		dest.writeString(this.ReasonId);
		dest.writeString(this.ReasonName);
		dest.writeInt(this.EstimatedTime);
		// The boolean goes into the Parcel as a byte, 1 for true and 0 for false. Reading treats
		// any nonzero byte as true.
		dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
	}

	public ReasonModel() {
	}

	protected ReasonModel(Parcel in) {
		this.ReasonId = in.readString();
		this.ReasonName = in.readString();
		this.EstimatedTime = in.readInt();
		this.isSelected = in.readByte() != 0;
	}

	public static final Parcelable.Creator<ReasonModel> CREATOR = new Parcelable.Creator<ReasonModel>() {
		@Override
		public ReasonModel createFromParcel(Parcel source) {
			return new ReasonModel(source);
		}

		@Override
		public ReasonModel[] newArray(int size) {
			return new ReasonModel[size];
		}
	};
}
