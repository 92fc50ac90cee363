package com.galmevex.tta.ash.adapters;

import android.content.Context;

import com.galmevex.tta.ash.entities.Recipe;
import com.galmevex.tta.ash.helpers.ClickHandler;

import java.util.List;

/**
 * All typical recipes, each with its thumbnail and title, shown as a category's recipes are.
 */
public class TypicalRecipeListAdapter extends RecipeListAdapter {
    public TypicalRecipeListAdapter(List<Recipe> recipes, Context context, ClickHandler clickHandler) {
        super(context, recipes, clickHandler);
    }
}
