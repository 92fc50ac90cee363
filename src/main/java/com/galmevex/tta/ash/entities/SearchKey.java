/*
 * Pairs a search keyword with a count and moves the pair through Parcel as one string then one
 * int. The Parcel constructor is the only constructor, so instances here come from a Parcel.
 */
package com.galmevex.tta.ash.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchKey implements Parcelable {
	private String key ;
	private Integer count ;
	
	/**
	 * Same order as writeToParcel: key first, then count.
	 */
	public SearchKey(Parcel in) {
		this.key = in.readString();
		this.count = in.readInt();
	}
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
		dest.writeInt(count);
	}
	
	public static final Parcelable.Creator<SearchKey> CREATOR = new Parcelable.Creator<SearchKey>() {
        public SearchKey createFromParcel(Parcel in) {
            return new SearchKey(in);
        }

        public SearchKey[] newArray(int size) {
            return new SearchKey[size];
        }
    };

	public String getKey() {
		return key;
	}

	public Integer getCount() {
		return count;
	}

	
}
