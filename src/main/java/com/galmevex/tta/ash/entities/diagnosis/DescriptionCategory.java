/*
 * Holds one category name and can be passed between Android components as a Parcelable. Its only
 * constructor reads from a parcel, and it has no setter.
 */
package com.galmevex.tta.ash.entities.diagnosis;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 体质说明的类别，作为说明的标题
 */
public class DescriptionCategory implements Parcelable {

    private String name;

    /**
     * Protected, so code outside the package and its subclasses gets instances through CREATOR.
     * The single string is read back as writeToParcel wrote it.
     */
    protected DescriptionCategory(Parcel in) {
        name = in.readString();
    }

    public static final Creator<DescriptionCategory> CREATOR = new Creator<DescriptionCategory>() {
        @Override
        public DescriptionCategory createFromParcel(Parcel in) {
            return new DescriptionCategory(in);
        }

        @Override
        public DescriptionCategory[] newArray(int size) {
            return new DescriptionCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public String getName() {
        return name;
    }
}
