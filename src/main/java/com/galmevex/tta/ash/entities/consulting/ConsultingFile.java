/*
 * A Parcelable record of a file path with an order id and a creator id. The public constructor
 * fills only the path, so orderId stays 0 until setOrderId is called, and creatorId stays 0.
 * writeToParcel and the Parcel constructor both use the order orderId, path, creatorId.
 */
package com.galmevex.tta.ash.entities.consulting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件
 */

@SuppressWarnings({"unused"})
public class ConsultingFile implements Parcelable {
    private int orderId;
    // The constructor overwrites this initial value, so a null argument leaves the path null.
    private String path = "";//文件地址
    private int creatorId;//创建者id

    public ConsultingFile(String path){
        this.path = path;
    }

    /* Parcelable interface */
    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags){
        out.writeInt(this.orderId);
        out.writeString(this.path);
        out.writeInt(this.creatorId);
    }

    public ConsultingFile(Parcel in){
        this.orderId = in.readInt();
        // If a null path was written, the value read back is null rather than the empty initial
        // value.
        this.path = in.readString();
        this.creatorId = in.readInt();
    }

    public static final Parcelable.Creator<ConsultingFile> CREATOR
            = new Parcelable.Creator<ConsultingFile>() {
        public ConsultingFile createFromParcel(Parcel in) {
            return new ConsultingFile(in);
        }

        public ConsultingFile[] newArray(int size) {
            return new ConsultingFile[size];
        }
    };
    /* Parcelable interface */

    public void setOrderId(int orderId){
        this.orderId = orderId;
    }

    public String getPath(){
        return path;
    }
}
