/*
 * Represents one treatment step inside a Cure: its own id, the cure id, the acupoint id and name,
 * three text values and a sort key. It travels through Parcel as eight values in a fixed order,
 * usually as an element of the list that Cure writes with writeTypedList. setCureId is the only
 * mutator, so the cure link can be changed after construction. The fields are protected and carry
 * defaults, which subclasses share.
 */
package com.galmevex.tta.ash.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Treatment implements Parcelable {
	/**
	 * Defaults of 0 and "" hold for the no-argument constructor, so such an instance writes zeros
	 * and empty strings.
	 */
	protected Integer treatmentId = 0;
	protected Integer cureId = 0;
	protected Integer acupointId = 0;
	protected String acupointName = "";
	protected String temp = "";
	protected String time = "";
	protected String remark = "";
	protected Integer sort = 0;
	
	public Treatment() {}
	
	/**
	 * Reads eight values in the order writeToParcel writes them. Any field added to one side must
	 * go at the same position on the other.
	 */
	public Treatment(Parcel in) {
		this.treatmentId = in.readInt();
		this.cureId = in.readInt();
		this.acupointId = in.readInt();
		this.acupointName = in.readString();
		this.temp = in.readString();
		this.time = in.readString();
		this.remark = in.readString();
		this.sort = in.readInt();
	}
	
	/**
	 * Stores every argument as given; unlike the field defaults, a null passed here stays null.
	 */
	public Treatment(Integer treatmentId, Integer cureId, Integer acupointId,
			String acupointName, String temp, String time, String remark,
			Integer sort) {
		this.treatmentId = treatmentId;
		this.cureId = cureId;
		this.acupointId = acupointId;
		this.acupointName = acupointName;
		this.temp = temp;
		this.time = time;
		this.remark = remark;
		this.sort = sort;
	}
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// A null id is written as the default 0, so the reader always finds its eight values.
		dest.writeInt(null != treatmentId ? treatmentId : 0);
		dest.writeInt(cureId);
		dest.writeInt(acupointId);
		dest.writeString(acupointName);
		dest.writeString(temp);
		dest.writeString(time);
		dest.writeString(remark);
		dest.writeInt(sort);
	}
	
	public static final Parcelable.Creator<Treatment> CREATOR = new Parcelable.Creator<Treatment>() {
        public Treatment createFromParcel(Parcel in) {
            return new Treatment(in);
        }

        public Treatment[] newArray(int size) {
            return new Treatment[size];
        }
    };

    public Integer getTreatmentId() {
		return treatmentId;
	}

	public Integer getCureId() {
		return cureId;
	}

	public Integer getAcupointId() {
		return acupointId;
	}

	public String getAcupointName() {
		return acupointName;
	}

	public String getTemp() {
		return temp;
	}

	public String getTime() {
		return time;
	}

	
	public String getRemark() {
		return remark;
	}

	public Integer getSort() {
		return sort;
	}
    
    /**
     * Changes only cureId; every other value set at construction stays as it was.
     */
    public void setCureId(Integer cureId) {
    	this.cureId = cureId;
    }
    
    
}
