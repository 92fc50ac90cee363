/*
 * Holds a doctor profile of thirteen values: ids, a status and a type as ints, descriptive
 * strings, and an active flag. These pass through Parcel in one order shared by the constructor
 * and writeToParcel, with the flag stored as an int of 1 or 0. The Parcel constructor is the only
 * constructor, and status, type, parentId, joinTime and isActive have no getter, so they leave the
 * object only through writeToParcel.
 */
package com.galmevex.tta.ash.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Doctor implements Parcelable {
	
	private int doctorId;
	private String name;
	private String title;
	private String speciality;
	private String workYear;
	private String jobRemark;
	private String joinTime;
	private Boolean isActive;
	private int status;
	private String header;
	private String phone;
	private int type;
	private int parentId;
	
	public Doctor(Parcel in) {
		this.doctorId = in.readInt();
		this.name = in.readString();
		this.title = in.readString();
		this.speciality = in.readString();
		this.workYear = in.readString();
		this.jobRemark = in.readString();
		this.joinTime = in.readString();
		// Only exactly 1 reads back as true; any other int, for example 2, gives false.
		this.isActive = in.readInt() == 1;
		this.status = in.readInt();
		this.header = in.readString();
		this.phone = in.readString();
		this.type = in.readInt();
		this.parentId = in.readInt();
	}
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(doctorId);
		dest.writeString(name);
		dest.writeString(title);
		dest.writeString(speciality);
		dest.writeString(workYear);
		dest.writeString(jobRemark);
		dest.writeString(joinTime);
		// The flag is written as 1 for true and 0 for false, matching the == 1 test in the
		// constructor.
		dest.writeInt(isActive ? 1 : 0);
		dest.writeInt(status);
		dest.writeString(header);
		dest.writeString(phone);
		dest.writeInt(type);
		dest.writeInt(parentId);
		
	}
	
	public static final Parcelable.Creator<Doctor> CREATOR = new Parcelable.Creator<Doctor>() {
        public Doctor createFromParcel(Parcel in) {
            return new Doctor(in);
        }

        public Doctor[] newArray(int size) {
            return new Doctor[size];
        }
    };

	/**
	 * The primitive doctorId is boxed to an Integer on return.
	 */
	public Integer getDoctorId() {
		return doctorId;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getSpeciality() {
		return speciality;
	}

	public String getWorkYear() {
		return workYear;
	}

	public String getJobRemark() {
		return jobRemark;
	}

	public String getHeader() {
		return header;
	}

	public String getPhone() {
		return phone;
	}
	
	

}
