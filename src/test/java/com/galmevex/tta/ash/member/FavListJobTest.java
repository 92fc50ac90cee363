/*
 * Drives the member's favourite-list screens against the stub routes for member 2. shown starts a
 * list activity and waits for the expected row count. removeFirst taps the delete button on the
 * first row and waits until both the stub's stored ids and the adapter have shrunk by one. The
 * single test runs the recipe, acupoint and course lists in that order: it removes one recipe and
 * one acupoint favourite and only counts the courses.
 */
package com.galmevex.tta.ash.member;

import android.support.v7.widget.RecyclerView;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.FavAcupointListActivity;
import com.galmevex.tta.ash.activities.FavCourseListActivity;
import com.galmevex.tta.ash.activities.FavRecipeListActivity;
import com.galmevex.tta.ash.stub.MemberRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Job 14: the member's favourite lists; removing a recipe or acupoint favourite. */
public class FavListJobTest extends JobTest {
    private static final int MEMBER = 2;

    /**
     * Returns the RecyclerView only once its adapter is attached and exactly count children are
     * laid out, so callers can read row 0 without it being null.
     */
    private static RecyclerView shown(Class<? extends BaseMasterActivity> type, android.content.Intent intent, int list, int count) {
        BaseMasterActivity a = Robolectric.buildActivity(type, intent).setup().get();
        RecyclerView rv = a.findViewById(list);
        waitUntil(count + " favourites shown", () -> rv.getAdapter() != null && rv.getChildCount() == count);
        return rv;
    }

    private static void removeFirst(RecyclerView rv, int type) {
        // The stub count is read before the click so the check is relative: with 2 favourites of a
        // type it waits for 1 in both the stub and the adapter.
        int before = MemberRoutes.favItemIds(MEMBER, type).size();
        rv.getChildAt(0).findViewById(R.id.recyclerview_item_fragment_fav_delete_button).performClick();
        waitUntil("favourite removed", () -> MemberRoutes.favItemIds(MEMBER, type).size() == before - 1
                && rv.getAdapter().getItemCount() == before - 1);
    }

    @Test
    public void listsFavouritesAndRemovesRecipeAndAcupoint() {
        // Type 2 is passed for recipes and type 0 for acupoints, and each list starts with 2
        // favourites.
        removeFirst(shown(FavRecipeListActivity.class, FavRecipeListActivity.newIntent(RuntimeEnvironment.getApplication(), MEMBER),
                R.id.fragment_fav_recipe_list_recyclerview, 2), 2);
        removeFirst(shown(FavAcupointListActivity.class, FavAcupointListActivity.newIntent(RuntimeEnvironment.getApplication(), MEMBER),
                R.id.fragment_fav_acupoint_list_recyclerview, 2), 0);
        assertEquals(1, shown(FavCourseListActivity.class, FavCourseListActivity.newIntent(RuntimeEnvironment.getApplication(), MEMBER),
                R.id.fragment_fav_course_list_recyclerview, 1).getAdapter().getItemCount());
    }
}
