/*
 * Describes a file linked to a doctor: the doctor id, a path, a title, a remark and a sort key. It
 * travels through Parcel as int, three strings, int. Only getPath exposes a field, so the other
 * values leave the object only through writeToParcel.
 */
package com.galmevex.tta.ash.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorFile implements Parcelable {
	private int doctorId;
	private String path;
	private String title;
	private String remark;
	private int sort;
	
	/**
	 * Must read in the same order writeToParcel writes.
	 */
	public DoctorFile(Parcel in) {
		this.doctorId = in.readInt();
		this.path	  = in.readString();
		this.title 	  = in.readString();
		this.remark   = in.readString();
		this.sort     = in.readInt();
	}
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(doctorId);
		dest.writeString(path);
		dest.writeString(title);
		dest.writeString(remark);
		dest.writeInt(sort);
	}
	
	public static final Parcelable.Creator<DoctorFile> CREATOR = new Parcelable.Creator<DoctorFile>() {
        public DoctorFile createFromParcel(Parcel in) {
            return new DoctorFile(in);
        }

        public DoctorFile[] newArray(int size) {
            return new DoctorFile[size];
        }
    };

	public String getPath() {
		return path;
	}
	
	
}
