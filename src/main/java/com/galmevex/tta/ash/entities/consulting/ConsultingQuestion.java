/*
 * A Parcelable consulting question with an id, a category id, a type, a name and a required type.
 * The only constructor reads from a Parcel, so an instance comes from deserialization.
 * ConsultingQuestionCategory relies on CREATOR here to read its question list. The field order id,
 * categoryId, type, name, requiredType is shared by the writer and the reader.
 */
package com.galmevex.tta.ash.entities.consulting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 咨询问题
 */

@SuppressWarnings({"unused"})
public class ConsultingQuestion implements Parcelable {
    private int id;
    //问题类别
    private int categoryId;

    // type and requiredType are carried through the Parcel without getters.
    private int type;
    private String name;

    private int requiredType;

    /* Parcelable interface */
    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags){
        out.writeInt(this.id);
        out.writeInt(this.categoryId);
        out.writeInt(this.type);
        out.writeString(this.name);
        out.writeInt(this.requiredType);
    }

    public ConsultingQuestion(Parcel in){
        this.id = in.readInt();
        this.categoryId = in.readInt();
        this.type = in.readInt();
        this.name = in.readString();
        this.requiredType = in.readInt();
    }

    // ConsultingQuestionCategory passes this to createTypedArrayList to rebuild each question in
    // its list.
    public static final Parcelable.Creator<ConsultingQuestion> CREATOR
            = new Parcelable.Creator<ConsultingQuestion>() {
        public ConsultingQuestion createFromParcel(Parcel in) {
            return new ConsultingQuestion(in);
        }

        public ConsultingQuestion[] newArray(int size) {
            return new ConsultingQuestion[size];
        }
    };
    /* Parcelable interface */

    public int getId(){
        return id;
    }

    public String getName(){
        // Only the id and the name are readable from outside.
        return name;
    }
}
