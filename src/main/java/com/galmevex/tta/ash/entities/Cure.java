/*
 * Represents one cure entry of a recipe: its id, the recipe id, a day text, a sort key and the
 * list of Treatment objects. The whole tree passes through Parcel. The list is written with
 * writeTypedList and read with createTypedArrayList using Treatment.CREATOR, so each Treatment
 * flattens itself inside the Cure's data. Recipe nests its Cure list the same way.
 */
package com.galmevex.tta.ash.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Cure implements Parcelable {
	
	private Integer cureId;
	private Integer recipeId;
	private String day;
	private Integer sort;
	private List<Treatment> treatments;
	public Cure() {}
	public Cure(Integer cureId, Integer recipeId, String day, Integer sort,
			List<Treatment> treatments) {
		super();
		this.cureId = cureId;
		this.recipeId = recipeId;
		this.day = day;
		this.sort = sort;
		this.treatments = treatments;
	}
	
	public Cure(Parcel in) {
		this.cureId = in.readInt();
		this.recipeId = in.readInt();
		this.day = in.readString();
		this.sort = in.readInt();
		// matches the writeTypedList format used in writeToParcel
		this.treatments = in.createTypedArrayList(Treatment.CREATOR);
	}
	
	public int describeContents() {
		return 0;
	}

	/**
	 * The list goes last because the Parcel constructor reads it after the four scalar values.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(cureId);
		dest.writeInt(recipeId);
		dest.writeString(day);
		dest.writeInt(sort);
		dest.writeTypedList(treatments);
	}
	
	public static final Parcelable.Creator<Cure> CREATOR = new Parcelable.Creator<Cure>() {
        public Cure createFromParcel(Parcel in) {
            return new Cure(in);
        }

        public Cure[] newArray(int size) {
            return new Cure[size];
        }
    };

	
	public Integer getCureId() {
		return cureId;
	}
	public Integer getRecipeId() {
		return recipeId;
	}
	public String getDay() {
		return day;
	}
	public Integer getSort() {
		return sort;
	}
	public List<Treatment> getTreatments() {
		return treatments;
	}
	
}
