/*
 * Tests the search screens. HomeSearchActivity lists suggested keywords, most used first, and a
 * tapped keyword opens SearchActivity with it. SearchActivity groups its results under type
 * headers. A tapped recipe result opens RecipeActivity and raises that keyword's count on the
 * stub. Clearing the box empties the list. rows joins the first n rows' titles with spaces, and
 * count reads a keyword's count from the stub through AcupointService.
 */
package com.galmevex.tta.ash.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.HomeSearchActivity;
import com.galmevex.tta.ash.activities.RecipeActivity;
import com.galmevex.tta.ash.activities.SearchActivity;
import com.galmevex.tta.ash.entities.Recipe;
import com.galmevex.tta.ash.entities.SearchKey;
import com.galmevex.tta.ash.rest.AcupointService;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: suggested keywords, results grouped by type, a tapped result opened and recorded.
 */
public class SearchJobTest extends JobTest {

    @Test
    public void keywordsMostUsedFirstThenGroupedResultsAndTappedNameRecorded() {
        Activity home = Robolectric.buildActivity(HomeSearchActivity.class,
                HomeSearchActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView keys = home.findViewById(R.id.fragment_home_search_keyword_container);
        // At least 4 children are awaited so that the first 3 keyword rows can be read.
        waitUntil("keywords", () -> keys.getChildCount() >= 4);
        // The expected order follows use count, highest first.
        assertEquals("合谷 百合 督脉", rows(keys, 3));
        // The first keyword, the most used, becomes the search keyword extra.
        keys.getChildAt(0).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("合谷", search.getStringExtra(
                "com.galmevex.tta.ash.fragments.SearchFragment.ARG_KEYWORD"));

        Activity results = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.newIntent(RuntimeEnvironment.getApplication(), "百")).setup().get();
        RecyclerView rv = results.findViewById(R.id.fragment_search_recyclerview);
        // The 4 rows for "百" are two type headers, each with one result under it.
        waitUntil("results", () -> rv.getChildCount() == 4);
        String shown = rows(rv, 4);
        // The two groups may come in either order, so both joins are accepted; the message shows
        // the actual text.
        assertTrue(shown, shown.equals("穴位 百会 食疗方 百合莲子汤") || shown.equals("食疗方 百合莲子汤 穴位 百会"));

        // The count is read before the tap, so the check holds whatever earlier tests recorded.
        int before = count("百合莲子汤");
        // Rows are found by their text instead of by position, since the group order varies;
        // header rows and other results don't match.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if ("百合莲子汤".contentEquals(((TextView) rv.getChildAt(i)).getText())) {
                rv.getChildAt(i).performClick();
            }
        }
        Intent recipe = shadowOf(results).getNextStartedActivity();
        assertEquals(RecipeActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals(2, (int) ((Recipe) recipe.getParcelableExtra(
                "com.galmevex.tta.ash.fragments.RecipeFragment.recipe")).getRecipeId());
        // The keyword is recorded after the recipe opens, so the test waits for the count to rise
        // by exactly one.
        waitUntil("keyword recorded", () -> count("百合莲子汤") == before + 1);
    }

    @Test
    public void emptiedBoxShowsNoResults() {
        Activity results = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.newIntent(RuntimeEnvironment.getApplication(), "阳")).setup().get();
        RecyclerView rv = results.findViewById(R.id.fragment_search_recyclerview);
        waitUntil("results", () -> rv.getChildCount() == 4);
        ((EditText) results.findViewById(R.id.fragment_search_keyword_et)).setText("");
        waitUntil("no results", () -> rv.getChildCount() == 0);
        // Each search fills the list again, under one divider.
        assertEquals(1, rv.getItemDecorationCount());
    }

    /**
     * Header rows are TextViews and are read directly, while other rows are read through their
     * title view. Entries are joined by single spaces with none before the first, for example
     * "合谷", "百合", "督脉" give "合谷 百合 督脉".
     */
    private static String rows(RecyclerView rv, int n) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < n; i++) {
            View row = rv.getChildAt(i);
            TextView title = row instanceof TextView ? (TextView) row
                    : (TextView) row.findViewById(R.id.recyclerview_item_fragment_recipe_list_title);
            text.append(i == 0 ? "" : " ").append(title.getText());
        }
        return text.toString();
    }

    /**
     * Returns 0 for a keyword the stub does not list, so a first recording moves it from 0 to 1.
     */
    private static int count(String keyword) {
        // Blocks on the first list of keywords the service emits.
        for (SearchKey key : RestfulServiceFactory.createRetrofitService(AcupointService.class)
                .keywords().toBlocking().first()) {
            if (key.getKey().equals(keyword)) {
                return key.getCount();
            }
        }
        return 0;
    }
}
