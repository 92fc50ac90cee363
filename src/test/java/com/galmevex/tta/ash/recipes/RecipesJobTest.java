/*
 * Exercises the recipe flows against the stub server: the main tabs and their permission request,
 * and a Recipe parcel round trip. It also covers the home grid and its shortcuts, the typical
 * recipe list, and the recipe detail with saving a favourite. The last checks are the network
 * error for an unknown id and the path from categories through sub-categories to recipe lists.
 * Each test builds its activities with Robolectric and reads started intents through shadowOf
 * instead of running them. text reads a TextView's text under a root, and recipeOf takes the
 * Recipe parcelable out of a started intent.
 */
package com.galmevex.tta.ash.recipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.CategoryActivity;
import com.galmevex.tta.ash.activities.MainActivity;
import com.galmevex.tta.ash.activities.RecipeActivity;
import com.galmevex.tta.ash.activities.RecipeListActivity;
import com.galmevex.tta.ash.activities.SubCategoryActivity;
import com.galmevex.tta.ash.activities.TypicalRecipeListActivity;
import com.galmevex.tta.ash.entities.Recipe;
import com.galmevex.tta.ash.entities.Treatment;
import com.galmevex.tta.ash.fragments.CategoryFragment;
import com.galmevex.tta.ash.rest.RecipeService;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;
import com.galmevex.tta.ash.stub.MemberRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1-5: the main tabs, the home grid, all typical recipes, the recipe detail with its
 * favourite, and recipes by department / body part.
 */
public class RecipesJobTest extends JobTest {
    /**
     * The application context serves the newIntent calls and string lookups made without an
     * activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void mainActivityShowsItsThreeTabsAtTheRequestedIndex() {
        // The controller is kept so the lifecycle can be driven again after setup.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(app, 1, null)).setup();
        Activity main = controller.get();
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertEquals("我的", tabs.getTabAt(2).getText().toString());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        // Setup starts an activity from the com.yanzhenjie.permission package, which is the
        // permission request.
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().startsWith("com.yanzhenjie.permission"));
        // Declining resumes the screen, which does not ask again until it is left and opened again.
        controller.pause().resume();
        // A pause and resume alone start nothing further.
        assertNull(shadowOf(main).getNextStartedActivity());
        // A full stop and start before resuming does start the request again.
        controller.pause().stop().start().resume();
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().startsWith("com.yanzhenjie.permission"));
    }

    /** A recipe handed to another screen goes through a parcel, treatments and their times too. */
    @Test
    public void recipeThroughAParcelKeepsEveryTreatment() {
        // Fetches recipe 3 from the stub through the Retrofit service, blocking until the single
        // result arrives.
        Recipe recipe = RestfulServiceFactory.createRetrofitService(RecipeService.class).recipe(3).toBlocking().single();
        // Replaces the second treatment of the first cure, so the read-back checks a value set
        // here and not only what the server sent.
        recipe.getCures().get(0).getTreatments().set(1, new Treatment(null, 1, 2, "中脘", "温灸", "15分钟", "", 2));
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(recipe, 0);
        // The position must return to 0 before reading, or reading would begin at the end of the
        // written data.
        parcel.setDataPosition(0);
        // Passing Recipe's class loader lets the parcel find the Recipe class when it reads it
        // back.
        Recipe handed = parcel.readParcelable(Recipe.class.getClassLoader());
        parcel.recycle();
        // The checks cover both cures, the first and the replaced treatment, and the time fields.
        assertEquals("10分钟", handed.getCures().get(0).getTreatments().get(0).getTime());
        assertEquals("中脘", handed.getCures().get(0).getTreatments().get(1).getAcupointName());
        assertEquals("内关", handed.getCures().get(1).getTreatments().get(0).getAcupointName());
        assertEquals("5分钟", handed.getCures().get(1).getTreatments().get(0).getTime());
    }

    @Test
    public void homeGridShowsTypicalRecipesAndItsShortcutsOpenTheirScreens() {
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        RecyclerView rv = main.findViewById(R.id.recipe_fragment_icon_container);
        // More than one child means cells beyond the header have been laid out.
        waitUntil("home grid", () -> rv.getAdapter() != null && rv.getChildCount() > 1);
        // 14 recipes: the header and 14 cells, most read first; more than 12 shows "more".
        assertEquals(15, rv.getAdapter().getItemCount());
        // Child 1 is the first cell after the header, which holds the most-read recipe.
        assertEquals("酸枣仁粥", text(rv.getChildAt(1), R.id.recyclerview_item_fragment_main_recipe_text_view));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_main_recipe_more).getVisibility());
        shadowOf(main).clearNextStartedActivities(); // the storage permission request

        // Tapping the header's body container opens CategoryActivity with category type 2.
        rv.getChildAt(0).findViewById(R.id.fragment_home_header_body_container).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), opened.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from a real type.
        assertEquals(2, opened.getIntExtra(CategoryFragment.ARG_CATEGORY_TYPE, -1));
        main.findViewById(R.id.fragment_main_recipe_more).performClick();
        shadowOf(main.getMainLooper()).idle(); // lets ButterKnife take clicks again in later tests
        assertEquals(TypicalRecipeListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typicalRecipeListShowsAllAndOpensOne() {
        Activity list = Robolectric.buildActivity(TypicalRecipeListActivity.class,
                TypicalRecipeListActivity.newIntent(app)).setup().get();
        RecyclerView rv = list.findViewById(R.id.fragment_typical_recipe_list);
        waitUntil("typical recipes", () -> rv.getChildCount() > 0);
        // All 14 typical recipes are listed here, with no header row, unlike the home grid's 15
        // items.
        assertEquals(14, rv.getAdapter().getItemCount());
        // Child 1 opens recipe id 2, read back from the parcelable extra of the started intent.
        rv.getChildAt(1).performClick();
        assertEquals(2, recipeOf(shadowOf(list).getNextStartedActivity()).getRecipeId().intValue());
    }

    @Test
    public void recipeOpenedWithIdAndTitleShowsTheWholeRecipeAndSavesItAsFavourite() {
        // Only the id and title are given; the rest of the recipe has to load, which the waits
        // below cover.
        AppCompatActivity detail = Robolectric.buildActivity(RecipeActivity.class,
                RecipeActivity.newIntent(app, new Recipe(3, "山药小米粥"))).setup().get();
        View root = detail.getWindow().getDecorView();
        // The title comes from the intent, so it is read before any wait.
        assertEquals("山药小米粥", text(root, R.id.activity_base_master_title));
        // The method list only exists once the recipe pages are set up.
        waitUntil("recipe pages", () -> detail.findViewById(R.id.fragment_recipe_method_recyclerview) != null);
        assertEquals("健脾养胃，适合脾胃虚弱者。", text(root, R.id.fragment_recipe_info_digest_text));
        assertEquals("脾胃虚寒，运化失司。", text(root, R.id.fragment_recipe_info_analysis_text));
        assertEquals("早晚温服，忌生冷油腻。", text(root, R.id.fragment_recipe_method_remark));
        RecyclerView cures = detail.findViewById(R.id.fragment_recipe_method_recyclerview);
        waitUntil("cures", () -> cures.getChildCount() == 2);
        // A cure row's title is a day line, then one line per treatment with acupoint, method,
        // time and side. The second treatment's empty side leaves a trailing space.
        assertEquals("第一天\n足三里 温灸 10分钟 双侧\n中脘 温灸 15分钟 ",
                text(cures.getChildAt(0), R.id.recyclerview_item_fragment_recipe_list_title));

        // Logs in after the screen opened; the favourite click then saves for member 1.
        logIn(1, "13800000001");
        detail.findViewById(R.id.activity_base_master_fav).performClick();
        waitUntil("fav saved", () -> app.getString(R.string.save_fav_success).equals(ShadowToast.getTextOfLatestToast()));
        // Favourites are kept per type, and type 2 holds recipe ids here.
        assertTrue(MemberRoutes.favItemIds(1, 2).contains(3));
    }

    @Test
    public void unknownRecipeTellsOfTheNetworkError() {
        // Id 999 has no recipe on the stub, so the load fails and the network-error toast appears.
        Robolectric.buildActivity(RecipeActivity.class, RecipeActivity.newIntent(app, new Recipe(999, "无"))).setup();
        waitUntil("error toast", () -> app.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void departmentLeadsThroughSubCategoriesToRecipesAndBodyPartStraightToRecipes() {
        // Type 0 is the department category.
        Activity dept = Robolectric.buildActivity(CategoryActivity.class,
                CategoryActivity.newIntent(app, 0, "按科室")).setup().get();
        RecyclerView grid = dept.findViewById(R.id.fragment_category_recyclerview);
        waitUntil("departments", () -> grid.getChildCount() > 0);
        // The server sends the sub-categories too; only the three top ones show, with icons.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.recyclerview_item_fragment_category_icon)).getDrawable());
        // A department that has sub-categories opens SubCategoryActivity.
        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(dept).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), opened.getComponent().getClassName());

        // Reuses the started intent to build the sub-category screen, so it carries the chosen
        // department.
        ActivityController<SubCategoryActivity> subController = Robolectric.buildActivity(SubCategoryActivity.class, opened).setup();
        Activity sub = subController.get();
        RecyclerView subList = sub.findViewById(R.id.fragment_sub_category_recyclerview);
        waitUntil("sub-categories", () -> subList.getChildCount() == 2);
        // Pausing and resuming must not duplicate rows or dividers: the list still has 2 rows and
        // exactly one item decoration.
        subController.pause().resume();
        waitUntil("sub-categories again", () -> subList.getChildCount() == 2);
        assertEquals(1, subList.getItemDecorationCount());
        assertEquals("胃痛", text(subList.getChildAt(1), R.id.recyclerview_item_fragment_recipe_list_title));
        subList.getChildAt(1).performClick();

        // Reuses the sub-category screen's started intent to build the recipe list for the chosen
        // sub-category.
        Activity recipes = Robolectric.buildActivity(RecipeListActivity.class,
                shadowOf(sub).getNextStartedActivity()).setup().get();
        RecyclerView recipeList = recipes.findViewById(R.id.fragment_recipe_list_recyclerview);
        waitUntil("recipes of 胃痛", () -> recipeList.getChildCount() == 2);
        assertEquals("生姜红枣茶", text(recipeList.getChildAt(1), R.id.recyclerview_item_fragment_recipe_list_title));
        // Child 1 of this list is recipe id 4.
        recipeList.getChildAt(1).performClick();
        assertEquals(4, recipeOf(shadowOf(recipes).getNextStartedActivity()).getRecipeId().intValue());

        Activity body = Robolectric.buildActivity(CategoryActivity.class,
                CategoryActivity.newIntent(app, 2, "按部位")).setup().get();
        RecyclerView parts = body.findViewById(R.id.fragment_category_recyclerview);
        waitUntil("body parts", () -> parts.getChildCount() == 2);
        parts.getChildAt(1).performClick(); // 腹部 has no sub-categories
        assertEquals(RecipeListActivity.class.getName(),
                shadowOf(body).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * getParcelableExtra returns null when the RecipeFragment extra is missing, which makes the
     * caller's getRecipeId call throw.
     */
    private static Recipe recipeOf(Intent intent) {
        return intent.getParcelableExtra("com.galmevex.tta.ash.fragments.RecipeFragment.recipe");
    }

    /**
     * Assumes the view with this id under root is a TextView; any other view would fail the cast.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
