/*
 * A Parcelable chat message in a consulting order, holding the order id, the creator id and the
 * text. The public constructor leaves status at 0. Only an instance read from a Parcel can carry
 * another status value. The four fields cross the Parcel in a fixed order (orderId, creatorId,
 * content, status), and both the writer and the reader must keep that order.
 */
package com.galmevex.tta.ash.entities.consulting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会话信息
 */

@SuppressWarnings({"unused"})
public class ConsultingMsg implements Parcelable {
    private int orderId;
    private int creatorId;//消息创建者id
    private String content;//会话内容
    private int status;

    public ConsultingMsg(int orderId, int creatorId, String content){
        this.orderId = orderId;
        this.creatorId = creatorId;
        this.content = content;
    }

    /* Parcelable interface */
    @Override
    public int describeContents(){
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags){
        out.writeInt(this.orderId);
        out.writeInt(this.creatorId);
        out.writeString(this.content);
        out.writeInt(this.status);
    }

    public ConsultingMsg(Parcel in){
        this.orderId = in.readInt();
        this.creatorId = in.readInt();
        this.content = in.readString();
        // status is read last because writeToParcel writes it last. Moving one side alone would
        // shift every later value.
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<ConsultingMsg> CREATOR
            = new Parcelable.Creator<ConsultingMsg>() {
        public ConsultingMsg createFromParcel(Parcel in) {
            return new ConsultingMsg(in);
        }

        public ConsultingMsg[] newArray(int size) {
            return new ConsultingMsg[size];
        }
    };
    /* Parcelable interface */

    public int getOrderId(){
        return orderId;
    }

    public int getCreatorId(){
        return creatorId;
    }

    public String getContent(){
        return content;
    }

    public int getStatus(){
        // This is 0 for any message built with the public constructor.
        return status;
    }
}
