/*
 * Records that a member marked an item as a favourite. It stores the member id, the id of the
 * target item, and a type code from the three FAV_TYPE constants that says what kind of item
 * destId names. It carries these three ints through Parcel in a fixed order.
 */
package com.galmevex.tta.ash.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberFav implements Parcelable {
	/**
	 * Codes for type. destId is read together with this code to know which kind of item it refers
	 * to.
	 */
	public static final int FAV_TYPE_ACUPOINT=0;//经穴
	public static final int FAV_TYPE_COURSE = 1;//课程
	public static final int FAV_TYPE_RECIPE = 2;//医案
	
	private Integer memberId;
	private Integer destId;
	private Integer type;
	public MemberFav(Integer memberId, Integer destId, Integer type) {
		this.memberId = memberId;
		this.destId = destId;
		this.type = type;
	}
	
	/**
	 * Reads memberId, destId and type in the order writeToParcel writes them.
	 */
	public MemberFav(Parcel in) {
		this.memberId = in.readInt();
		this.destId = in.readInt();
		this.type = in.readInt();
	}
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(memberId);
		dest.writeInt(destId);
		dest.writeInt(type);
		
	}
	
	public static final Parcelable.Creator<MemberFav> CREATOR = new Parcelable.Creator<MemberFav>() {
        public MemberFav createFromParcel(Parcel in) {
            return new MemberFav(in);
        }

        public MemberFav[] newArray(int size) {
            return new MemberFav[size];
        }
    };

	public Integer getMemberId() {
		return memberId;
	}

	public Integer getDestId() {
		return destId;
	}

	public Integer getType() {
		return type;
	}

	
}
