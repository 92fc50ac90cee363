/*
 * Holds a case record: category ids, several text sections, two counters, image names, tags, a
 * publish time and a nested list of Cure objects. It flattens the whole tree through Parcel.
 * Fields start at 0 or "", so an instance made with the two-argument constructor still has values
 * to write, and the counters are also mapped from null to 0 when written. The Cure list is the
 * last value on both sides, and each Cure writes its own Treatment list, so one Recipe parcel
 * holds three levels of objects.
 */
package com.galmevex.tta.ash.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Recipe implements Parcelable {
	
	private Integer recipeId;
	/**
	 * These defaults matter only for the two-argument constructor; the Parcel constructor
	 * overwrites every field.
	 */
	private Integer categoryId = 0;
	private Integer subCategoryId = 0;
	private String title  = "";
	private String digest = "";
	private String symtom = "";
	private String judgement = "";
	private String acupoint  = "";
	private String caseDesc = "";
	private String feeling = "";
	private String remark  = "";
	private List<Cure> cures;
	private Integer readCount = 0;
	private Integer upCount = 0;
	private String thumbnail = "";
	private String image     = "";
	private String tags      = "";
	private String publishTime = "";
	
	/**
	 * Reads three ints, eight strings, two ints and four strings, then the Cure list, in the same
	 * order writeToParcel uses.
	 */
	public Recipe(Parcel in) {
		this.recipeId = in.readInt();
		this.categoryId = in.readInt();
		this.subCategoryId = in.readInt();
		this.title = in.readString();
		this.digest = in.readString();
		this.symtom = in.readString();
		this.judgement = in.readString();
		this.acupoint = in.readString();
		this.caseDesc = in.readString();
		this.feeling = in.readString();
		this.remark = in.readString();
		this.readCount = in.readInt();
		this.upCount = in.readInt();
		this.thumbnail = in.readString();
		this.image = in.readString();
		this.tags = in.readString();
		this.publishTime = in.readString();
		// matches the writeTypedList format used in writeToParcel
		this.cures = in.createTypedArrayList(Cure.CREATOR);
	}
	
	/**
	 * Leaves cures null. writeTypedList writes a null list as a marker, and createTypedArrayList
	 * turns that marker back into null.
	 */
	public Recipe(Integer recipeId, String title) {
		this.recipeId = recipeId;
		this.title = title;
	}
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(recipeId);
		dest.writeInt(categoryId);
		dest.writeInt(subCategoryId);
		dest.writeString(title);
		dest.writeString(digest);
		dest.writeString(symtom);
		dest.writeString(judgement);
		dest.writeString(acupoint);
		dest.writeString(caseDesc);
		dest.writeString(feeling);
		dest.writeString(remark);
		// Null counters are written as 0, so a null readCount arrives on the other side as 0
		// instead of failing the unboxing in writeInt.
		dest.writeInt(readCount == null ? 0 : readCount );
		dest.writeInt(upCount  == null ? 0 : upCount );
		dest.writeString(thumbnail);
		dest.writeString(image);
		dest.writeString(tags);
		dest.writeString(publishTime);
		// Written last so it lines up with the final createTypedArrayList read in the Parcel
		// constructor.
		dest.writeTypedList(cures);
		
	}
	
	public static final Parcelable.Creator<Recipe> CREATOR = new Parcelable.Creator<Recipe>() {
        public Recipe createFromParcel(Parcel in) {
            return new Recipe(in);
        }

        public Recipe[] newArray(int size) {
            return new Recipe[size];
        }
    };

	public Integer getRecipeId() {
		return recipeId;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public Integer getSubCategoryId() {
		return subCategoryId;
	}

	public String getTitle() {
		return title;
	}

	public String getDigest() {
		return digest;
	}

	public String getSymtom() {
		return symtom;
	}

	public String getJudgement() {
		return judgement;
	}

	public String getAcupoint() {
		return acupoint;
	}

	public String getCaseDesc() {
		return caseDesc;
	}

	public String getFeeling() {
		return feeling;
	}

	public String getRemark() {
		return remark;
	}

	public List<Cure> getCures() {
		return cures;
	}

	public Integer getReadCount() {
		return readCount;
	}

	public Integer getUpCount() {
		return upCount;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getImage() {
		return image;
	}

	public String getTags() {
		return tags;
	}

	public String getPublishTime() {
		return publishTime;
	}

	
}
