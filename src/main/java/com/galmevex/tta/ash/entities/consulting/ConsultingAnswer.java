/*
 * A Parcelable answer to a consulting question, tied to an order id and a question id. The Parcel
 * constructor must read the fields in the same order that writeToParcel writes them: orderId,
 * questionId, then remark.
 */
package com.galmevex.tta.ash.entities.consulting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 回答
 */

@SuppressWarnings({"unused"})
public class ConsultingAnswer implements Parcelable{

    private int orderId;
    private int questionId;
    private String remark;

    // The remark field is not set here, so it stays null. Parcel.writeString writes that null, and
    // readString returns null again.
    public ConsultingAnswer(int orderId, int questionId){
        this.orderId = orderId;
        this.questionId = questionId;
    }

    /* Parcelable interface */
    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags){
        out.writeInt(this.orderId);
        out.writeInt(this.questionId);
        out.writeString(this.remark);
    }

    public ConsultingAnswer(Parcel in){
        this.orderId = in.readInt();
        this.questionId = in.readInt();
        this.remark = in.readString();
    }

    public static final Parcelable.Creator<ConsultingAnswer> CREATOR
            = new Parcelable.Creator<ConsultingAnswer>() {
        // Lets Android rebuild answers from a Parcel, for example from a Bundle.
        public ConsultingAnswer createFromParcel(Parcel in) {
            return new ConsultingAnswer(in);
        }

        public ConsultingAnswer[] newArray(int size) {
            return new ConsultingAnswer[size];
        }
    };
    /* Parcelable interface */

    public int getQuestionId(){
        // Of the fields, only the question id is exposed; orderId and remark are only carried
        // through the Parcel.
        return questionId;
    }
}
