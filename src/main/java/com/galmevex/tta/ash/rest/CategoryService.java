/*
 * Declares Retrofit GET endpoints that list categories either as the children of parentId or by a
 * numeric type code.
 */
package com.galmevex.tta.ash.rest;

import com.galmevex.tta.ash.entities.Category;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CategoryService {
    @GET("subCategories")
    Observable<List<Category>> subCategories(@Query("parentId") int parentId);

    @GET("categoriesByType")
    Observable<List<Category>> categoriesByType(@Query("type") int type);
}
