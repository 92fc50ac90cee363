/*
 * A Parcelable description holding a remark and a nested DescriptionCategory. The only constructor
 * reads from a Parcel. The category can be replaced afterwards with setCategory.
 */
package com.galmevex.tta.ash.entities.diagnosis;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeDescription implements Parcelable {

    private String remark;
    private DescriptionCategory category;

    protected TypeDescription(Parcel in){
        remark = in.readString();
        // readParcelable needs a class loader that can find DescriptionCategory. writeParcelable
        // records the class name, which this call uses to find the CREATOR.
        category = in.readParcelable(DescriptionCategory.class.getClassLoader());
    }

    public static final Creator<TypeDescription> CREATOR = new Creator<TypeDescription>(){
        @Override
        public TypeDescription createFromParcel(Parcel in){
            return new TypeDescription(in);
        }

        @Override
        public TypeDescription[] newArray(int size){
            return new TypeDescription[size];
        }
    };

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(remark);
        // The flags are passed on, so the nested category is written under the same rules as this
        // object.
        dest.writeParcelable(category, flags);
    }

    public String getRemark(){
        return remark;
    }

    public DescriptionCategory getCategory(){
        return category;
    }

    public void setCategory(DescriptionCategory category){
        this.category = category;
    }
}
