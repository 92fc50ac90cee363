/*
 * Holds one acupoint record, an id plus ten numeric and text values, and lets it move through an
 * Android Parcel. The Parcel constructor and writeToParcel must handle the same eleven values in
 * the same order, because Parcel reads are positional. CREATOR is what the platform calls to
 * rebuild single instances or arrays. After construction the values are only read back through the
 * getters.
 */
package com.galmevex.tta.ash.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Acupoint implements Parcelable {

	private Integer pointId;
	/**
	 * These defaults of 0 and "" hold when an instance is built with the two-argument constructor,
	 * so such an instance still writes numbers and empty strings rather than nulls for these
	 * fields.
	 */
	private Integer networkId = 0;
	private String network = "";
	private String category = "";
	private String name = "";
	private String location = "";
	private String method = "";
	private String disease = "";
	private String param = "";
	private String application = "";
	private String digest = "";
	
	public Acupoint(int pointId, String name) {
		this.pointId = pointId;
		this.name = name;
	}
	
	/**
	 * Reads two ints then nine strings, mirroring writeToParcel; swapping two reads would silently
	 * move values into the wrong fields.
	 */
	public Acupoint(Parcel in) {
		this.pointId = in.readInt();
		this.networkId = in.readInt();
		this.network = in.readString();
		this.category = in.readString();
		this.name = in.readString();
		this.location = in.readString();
		this.method = in.readString();
		this.disease = in.readString();
		this.param = in.readString();
		this.application = in.readString();
		this.digest = in.readString();
	}
	
	/**
	 * Returning 0 reports that the flattened data holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(pointId);
		dest.writeInt(networkId);
		dest.writeString(network);
		dest.writeString(category);
		dest.writeString(name);
		dest.writeString(location);
		dest.writeString(method);
		dest.writeString(disease);
		dest.writeString(param);
		dest.writeString(application);
		dest.writeString(digest);
	}
	
	public static final Parcelable.Creator<Acupoint> CREATOR = new Parcelable.Creator<Acupoint>() {
        public Acupoint createFromParcel(Parcel in) {
            return new Acupoint(in);
        }

        public Acupoint[] newArray(int size) {
            return new Acupoint[size];
        }
    };

	public Integer getPointId() {
		return pointId;
	}

	public Integer getNetworkId() {
		return networkId;
	}

	public String getNetwork() {
		return network;
	}

	public String getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public String getLocation() {
		return location;
	}

	public String getMethod() {
		return method;
	}

	public String getDisease() {
		return disease;
	}

	public String getParam() {
		return param;
	}

	public String getApplication() {
		return application;
	}

	public String getDigest() {
		return digest;
	}

		
}
