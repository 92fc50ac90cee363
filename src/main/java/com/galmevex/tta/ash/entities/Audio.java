/*
 * Holds an audio course and can be passed between Android components as a Parcelable. It has
 * getters only, and the Parcel constructor is its one constructor, so every instance here comes
 * from a parcel.
 */
package com.galmevex.tta.ash.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio course. thumbnail, image and path are file paths relative to the server root.
 */
public class Audio implements Parcelable {

	private Integer audioId;
	private String title;
	private String subtitle;
	private String remark;
	private String thumbnail;
	private String image;
	private String path;
	private Integer upCount;
	private String createTime;

	/**
	 * Reads the fields in writeToParcel's order.
	 */
	public Audio(Parcel in) {
		// readInt is boxed into audioId, so after a round trip the id is never null.
		this.audioId = in.readInt();
		this.title = in.readString();
		this.subtitle = in.readString();
		this.remark = in.readString();
		this.thumbnail = in.readString();
		this.image = in.readString();
		this.path = in.readString();
		// Pairs with the write below, which writes 0 for a null count; a parcel therefore gives 0
		// rather than null here.
		this.upCount = in.readInt();
		this.createTime = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// audioId must not be null when parceling, since writeInt unboxes it.
		dest.writeInt(audioId);
		dest.writeString(title);
		dest.writeString(subtitle);
		dest.writeString(remark);
		dest.writeString(thumbnail);
		dest.writeString(image);
		dest.writeString(path);
		dest.writeInt(upCount == null ? 0 : upCount);
		dest.writeString(createTime);
	}

	public static final Parcelable.Creator<Audio> CREATOR = new Parcelable.Creator<Audio>() {
        public Audio createFromParcel(Parcel in) {
            return new Audio(in);
        }

        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

	public Integer getAudioId() {
		return audioId;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getRemark() {
		return remark;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getImage() {
		return image;
	}

	public String getPath() {
		return path;
	}

	public Integer getUpCount() {
		return upCount;
	}

	public String getCreateTime() {
		return createTime;
	}
}
