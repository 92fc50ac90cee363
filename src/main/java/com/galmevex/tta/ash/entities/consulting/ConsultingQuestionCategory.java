/*
 * A Parcelable category of consulting questions, holding a sort value, a name and a list of
 * ConsultingQuestion. Writing the category writes its nested questions too. Reading it rebuilds
 * them through ConsultingQuestion.CREATOR. The only constructor reads from a Parcel.
 */
package com.galmevex.tta.ash.entities.consulting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *  问题类别
 */

@SuppressWarnings({"unused"})
public class ConsultingQuestionCategory implements Parcelable {
    private int sort;
    private String name;
    private List<ConsultingQuestion> questions;

    /* Parcelable interface */
    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags){
        out.writeInt(this.sort);
        out.writeString(this.name);
        // writeTypedList writes the list size and then each question's own fields. A null list is
        // written as -1.
        out.writeTypedList(questions);//同时序列化model对象

    }

    public ConsultingQuestionCategory(Parcel in){
        this.sort = in.readInt();
        this.name = in.readString();
        // This builds a new ArrayList by running ConsultingQuestion.CREATOR once per element. When
        // the size read is -1, it returns null instead.
        this.questions = in.createTypedArrayList(ConsultingQuestion.CREATOR);
    }

    public static final Parcelable.Creator<ConsultingQuestionCategory> CREATOR
            = new Parcelable.Creator<ConsultingQuestionCategory>() {
        public ConsultingQuestionCategory createFromParcel(Parcel in) {
            return new ConsultingQuestionCategory(in);
        }

        public ConsultingQuestionCategory[] newArray(int size) {
            return new ConsultingQuestionCategory[size];
        }
    };
    /* Parcelable interface */

    public String getName() {
        return name;
    }

    public List<ConsultingQuestion> getQuestions() {
        // The internal list is returned as is, so a caller changing it changes this category.
        return questions;
    }
}
