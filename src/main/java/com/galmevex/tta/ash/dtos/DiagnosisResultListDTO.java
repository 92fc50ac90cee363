/*
 * Holds one row of the diagnosis history list and can be parceled between Android components. It
 * has setters for the main type's id and name and for the other types' names. createdAt has no
 * setter; of the code here, only the Parcel constructor assigns it.
 */
package com.galmevex.tta.ash.dtos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 辨识结果列表的一项：主体质、兼有的体质名称及辨识时间
 */
public class DiagnosisResultListDTO implements Parcelable {

    private long mainTypeId;
    private String mainTypeName;
    private String alternativeTypeNames;
    private String createdAt;

    /**
     * For building a row through the setters; createdAt then stays null.
     */
    public DiagnosisResultListDTO() {

    }

    /**
     * Reads in writeToParcel's order: id, main name, other names, time. The other types' names
     * arrive as one string, not a list.
     */
    protected DiagnosisResultListDTO(Parcel in) {
        mainTypeId = in.readLong();
        mainTypeName = in.readString();
        alternativeTypeNames = in.readString();
        createdAt = in.readString();
    }

    public static final Creator<DiagnosisResultListDTO> CREATOR = new Creator<DiagnosisResultListDTO>() {
        @Override
        public DiagnosisResultListDTO createFromParcel(Parcel in) {
            return new DiagnosisResultListDTO(in);
        }

        @Override
        public DiagnosisResultListDTO[] newArray(int size) {
            return new DiagnosisResultListDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mainTypeId);
        dest.writeString(mainTypeName);
        dest.writeString(alternativeTypeNames);
        dest.writeString(createdAt);
    }

    public long getMainTypeId() {
        return mainTypeId;
    }

    public void setMainTypeId(long mainTypeId) {
        this.mainTypeId = mainTypeId;
    }

    public String getMainTypeName() {
        return mainTypeName;
    }

    public void setMainTypeName(String mainTypeName) {
        this.mainTypeName = mainTypeName;
    }

    public String getAlternativeTypeNames() {
        return alternativeTypeNames;
    }

    public void setAlternativeTypeNames(String alternativeTypeNames) {
        this.alternativeTypeNames = alternativeTypeNames;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
