/*
 * Holds a member's id, phone, weixin value and header path. It is built either from those four
 * values or from a parcel, and can be passed between Android components as a Parcelable. All
 * fields are read-only after construction.
 */
package com.galmevex.tta.ash.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A registered member as the server sends it; header is an image path on the server.
 */
public class Member implements Parcelable {

	private Integer memberId;
	private String phone;
	private String weixin;
	private String header;

	public Member(Integer memberId, String phone, String weixin, String header) {
		this.memberId = memberId;
		this.phone = phone;
		this.weixin = weixin;
		this.header = header;
	}

	public Member(Parcel in) {
		// Reads in writeToParcel's order: id, phone, weixin, header. The boxed id comes back
		// non-null.
		this.memberId = in.readInt();
		this.phone = in.readString();
		this.weixin = in.readString();
		this.header = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// memberId must not be null here, as writeInt unboxes it.
		dest.writeInt(memberId);
		dest.writeString(phone);
		dest.writeString(weixin);
		dest.writeString(header);
	}

	public static final Parcelable.Creator<Member> CREATOR = new Parcelable.Creator<Member>() {
        public Member createFromParcel(Parcel in) {
            return new Member(in);
        }

        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

	public Integer getMemberId() {
		return memberId;
	}

	public String getPhone() {
		return phone;
	}

	public String getWeixin() {
		return weixin;
	}

	public String getHeader() {
		return header;
	}
}
