/*
 * Declares the Retrofit GET endpoints behind RecipeModel: one recipe by id, the recipes of a
 * category, a number of typical recipes, and a member's favourite recipes.
 */
package com.galmevex.tta.ash.rest;

import com.galmevex.tta.ash.entities.Recipe;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface RecipeService {

    /**
     * The id is placed in the path, so 42 gives recipe/42.
     */
    @GET("recipe/{recipeId}")
    Observable<Recipe> recipe(@Path("recipeId") int recipeId);

    @GET("recipes")
    Observable<List<Recipe>> recipes(@Query("categoryId") int categoryId);


    @GET("typicalRecipes")
    Observable<List<Recipe>> typicalRecipes(@Query("n") int number);

    @GET("memberFavRecipes")
    Observable<List<Recipe>> favRecipes(@Query("memberId") int memberId);
}
