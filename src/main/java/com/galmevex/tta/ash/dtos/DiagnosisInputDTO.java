/*
 * Carries one answered question with its score, and can be passed between Android components as a
 * Parcelable.
 */
package com.galmevex.tta.ash.dtos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个问题的回答：问题id及所选选项的分值
 */
public class DiagnosisInputDTO implements Parcelable {

    private long questionId;
    private int score;

    public DiagnosisInputDTO(long questionId, int score) {
        this.questionId = questionId;
        this.score = score;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: the long id first, then the int
     * score. Changing the order on one side alone corrupts both values.
     */
    protected DiagnosisInputDTO(Parcel in) {
        questionId = in.readLong();
        score = in.readInt();
    }

    public static final Creator<DiagnosisInputDTO> CREATOR = new Creator<DiagnosisInputDTO>() {
        @Override
        public DiagnosisInputDTO createFromParcel(Parcel in) {
            return new DiagnosisInputDTO(in);
        }

        @Override
        public DiagnosisInputDTO[] newArray(int size) {
            return new DiagnosisInputDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(questionId);
        dest.writeInt(score);
    }
}
