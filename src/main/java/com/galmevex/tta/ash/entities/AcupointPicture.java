/*
 * Describes one picture tied to an acupoint: a type code from the four constants, a file path and
 * the owning point id. It passes through Parcel as long, int, string, long, and CREATOR rebuilds
 * it on the receiving side.
 */
package com.galmevex.tta.ash.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AcupointPicture implements Parcelable {
	/**
	 * Codes for the type field. None of the code shown checks that type holds one of them.
	 */
	public static final int PICTURE_TYPE_OF_REMARK = 1;//注意事项
	public static final int PICTURE_TYPE_OF_LOCATION = 2; //定位
	public static final int PICTURE_TYPE_OF_METHOD = 3; //针法
	public static final int PICTURE_TYPE_OF_USAGE = 4; //应用
	
	private Long picId ;
	private Integer type;
	private String path ;
	private Long pointId;
	public AcupointPicture(){}
	
	/**
	 * Must read in the same order writeToParcel writes: picId, type, path, pointId.
	 */
	public AcupointPicture(Parcel in) {
		this.picId = in.readLong();
		this.type = in.readInt();
		this.path = in.readString();
		this.pointId = in.readLong();
	}
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(picId);
		dest.writeInt(type);
		dest.writeString(path);
		dest.writeLong(pointId);
	}
	
	public static final Parcelable.Creator<AcupointPicture> CREATOR = new Parcelable.Creator<AcupointPicture>() {
        public AcupointPicture createFromParcel(Parcel in) {
            return new AcupointPicture(in);
        }

        public AcupointPicture[] newArray(int size) {
            return new AcupointPicture[size];
        }
    };

	public String getPath() {
		return path;
	}

	public Integer getType() {
		return type;
	}

	
}
