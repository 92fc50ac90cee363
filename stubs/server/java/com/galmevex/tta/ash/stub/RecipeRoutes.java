package com.galmevex.tta.ash.stub;

import com.galmevex.tta.ash.entities.Category;
import com.galmevex.tta.ash.entities.MemberFav;
import com.galmevex.tta.ash.entities.Recipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Part of the stand-in for the app's REST server (see StubServer): the recipe categories (by
 * department, type 0, and by body part, type 2) and the recipes with their cures and treatments,
 * seeded from stub-data/recipes.json, and a member's favourite recipes. SearchRoutes reads RECIPES.
 */
final class RecipeRoutes {
    /** The shape of stub-data/recipes.json. */
    private static final class Seed {
        List<Category> categories;
        List<Recipe> recipes;
    }

    private static final Seed SEED = StubServer.seed("recipes", Seed.class);
    static final List<Recipe> RECIPES = SEED.recipes;

    static void register() {
        StubServer.get("categoriesByType", req -> {
            int type = req.intQuery("type");
            List<Category> found = new ArrayList<>();
            for (Category category : SEED.categories) {
                if (category.getType() == type) {
                    found.add(category);
                }
            }
            return found;
        });
        StubServer.get("subCategories", req -> {
            long parentId = req.intQuery("parentId");
            List<Category> found = new ArrayList<>();
            for (Category category : SEED.categories) {
                if (category.getParentId() == parentId) {
                    found.add(category);
                }
            }
            return found;
        });
        StubServer.get("recipes", req -> {
            int categoryId = req.intQuery("categoryId");
            List<Recipe> found = new ArrayList<>();
            for (Recipe recipe : RECIPES) {
                if (recipe.getCategoryId() == categoryId || recipe.getSubCategoryId() == categoryId) {
                    found.add(recipe);
                }
            }
            return found;
        });
        StubServer.get("typicalRecipes", req -> {
            // The most read recipes first, at most n of them.
            List<Recipe> sorted = new ArrayList<>(RECIPES);
            sorted.sort((a, b) -> b.getReadCount() - a.getReadCount());
            return sorted.subList(0, Math.min(req.intQuery("n"), sorted.size()));
        });
        StubServer.get("recipe/*", req -> {
            for (Recipe recipe : RECIPES) {
                if (String.valueOf(recipe.getRecipeId()).equals(req.tail())) {
                    return recipe;
                }
            }
            throw new HttpError(404, "no such recipe");
        });
        StubServer.get("memberFavRecipes", req -> {
            Collection<Integer> ids = MemberRoutes.favItemIds(req.intQuery("memberId"), MemberFav.FAV_TYPE_RECIPE);
            List<Recipe> favs = new ArrayList<>();
            for (Recipe recipe : RECIPES) {
                if (ids.contains(recipe.getRecipeId())) {
                    favs.add(recipe);
                }
            }
            return favs;
        });
    }
}
