/*
 * Carries an acupoint network record, a long id and seven strings, through Parcel. The constructor
 * reads exactly what writeToParcel writes, in the same order. CREATOR lets the platform rebuild
 * single instances and arrays. The Parcel constructor is the only constructor, so instances here
 * come only from a Parcel, and the getters expose the values read.
 */
package com.galmevex.tta.ash.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AcupointNetwork implements Parcelable {
	private Long networkId;
	private String name;
	private String crusiePic;
	private String crusieDesc;
	private String disease;
	private String song;
	private String jjPic;
	private String jjDesc;
	
	/**
	 * Order is one long then seven strings; it must stay aligned with writeToParcel.
	 */
	public AcupointNetwork(Parcel in) {
		this.networkId = in.readLong();
		this.name = in.readString();
		this.crusiePic = in.readString();
		this.crusieDesc = in.readString();
		this.disease = in.readString();
		this.song = in.readString();
		this.jjPic = in.readString();
		this.jjDesc = in.readString();
	}
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// writeLong takes a primitive, so the boxed networkId is unboxed here.
		dest.writeLong(networkId);
		dest.writeString(name);
		dest.writeString(crusiePic);
		dest.writeString(crusieDesc);
		dest.writeString(disease);
		dest.writeString(song);
		dest.writeString(jjPic);
		dest.writeString(jjDesc);

	}
	
	public static final Parcelable.Creator<AcupointNetwork> CREATOR = new Parcelable.Creator<AcupointNetwork>() {
        public AcupointNetwork createFromParcel(Parcel in) {
            return new AcupointNetwork(in);
        }

        public AcupointNetwork[] newArray(int size) {
            return new AcupointNetwork[size];
        }
    };

	public Long getNetworkId() {
		return networkId;
	}

	public String getName() {
		return name;
	}

	public String getCrusiePic() {
		return crusiePic;
	}

	public String getCrusieDesc() {
		return crusieDesc;
	}

	public String getDisease() {
		return disease;
	}

	public String getSong() {
		return song;
	}

	public String getJjPic() {
		return jjPic;
	}

	public String getJjDesc() {
		return jjDesc;
	}
	
	
}
