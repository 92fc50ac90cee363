/*
 * Models a category node with an id, a name, a type from the three CATEGORY_TYPE constants, a
 * parent id, a sort key, a picture name and a child-category flag, and moves it through Parcel.
 * Both sides keep the same seven-value order. The flag is carried as an int, so the true, false
 * and null cases have to be mapped to and from 1 and 0.
 */
package com.galmevex.tta.ash.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable {
	/**
	 * Codes for the type field, which is a primitive int and so defaults to 0, the same as
	 * CATEGORY_TYPE_BY_RECIPE.
	 */
	public static final int CATEGORY_TYPE_BY_RECIPE = 0;
	public static final int CATEGORY_TYPE_BY_POINT = 1;
	public static final int CATEGORY_TYPE_BY_BODY = 2;
	
	private Integer categoryId;
	private String name;
	private int type;
	private Long parentId;
	private Integer sort;
	private String picName;
	private Boolean hasSubCategories;
	public Category(){}
	public Category(Integer categoryId, String name, int type, Long parentId,
			Integer sort, String picName, Boolean hasSubCategories) {
	
		this.categoryId = categoryId;
		this.name = name;
		this.type = type;
		this.parentId = parentId;
		this.sort = sort;
		this.picName = picName;
		this.hasSubCategories = hasSubCategories;
	}
	public Category(Parcel in) {
		this.categoryId = in.readInt();
		this.name = in.readString();
		this.type = in.readInt();
		this.parentId = in.readLong();
		this.sort = in.readInt();
		this.picName = in.readString();
		// Any positive int decodes as true. writeToParcel only ever writes 1 or 0, so a null flag
		// comes back as false after a round trip.
		this.hasSubCategories = in.readInt() > 0;
	}
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(categoryId);
		dest.writeString(name);
		dest.writeInt(type);
		dest.writeLong(parentId);
		dest.writeInt(sort);
		dest.writeString(picName);
		// Boolean.TRUE is written as 1; false and null are both written as 0.
		dest.writeInt(hasSubCategories != null && hasSubCategories ? 1 : 0);
	}
	
	public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
	
	public Integer getCategoryId() {
		return categoryId;
	}
	public String getName() {
		return name;
	}
	public int getType() {
		return type;
	}
	public Long getParentId() {
		return parentId;
	}
	public Integer getSort() {
		return sort;
	}
	public String getPicName() {
		return picName;
	}
	public Boolean getHasSubCategory() {
		return hasSubCategories;
	}
	
}
