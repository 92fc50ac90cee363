/*
 * Drives the acupoint screens under Robolectric against the stub server: the list grouped by
 * meridian, a point's detail pages with pictures and a favourite button, and a meridian's four
 * pages. Each test builds an activity and waits in JobTest.waitUntil until the server's reply
 * fills the views, then asserts on them. The private helpers read tab titles, TextView text and
 * the HTML last loaded into a page's WebView. The assertions compare against fixed seed data, so
 * text, counts and ids must match what the stub server serves.
 */
package com.galmevex.tta.ash.acupoints;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.AcupointListActivity;
import com.galmevex.tta.ash.activities.ImageDetailActivity;
import com.galmevex.tta.ash.activities.NetworkActivity;
import com.galmevex.tta.ash.activities.PointDetailActivity;
import com.galmevex.tta.ash.entities.Acupoint;
import com.galmevex.tta.ash.fragments.ProgressDialogFragment;
import com.galmevex.tta.ash.stub.MemberRoutes;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 6-8: acupoints grouped by meridian, acupoint detail with favourite, meridian detail.
 */
public class AcupointJobTest extends JobTest {

    /**
     * The seed interleaves the meridians' points, and one meridian's id (201) is over 127. Headers
     * span the 3-column row.
     */
    @Test
    public void listShowsOneSectionPerMeridianAndOpensPointsAndMeridians() {
        // setup runs create, start and resume, so the list starts its query at once. The
        // controller is kept for the pause and resume at the end.
        ActivityController<AcupointListActivity> controller = Robolectric.buildActivity(AcupointListActivity.class,
                AcupointListActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        Activity list = controller.get();
        RecyclerView rv = list.findViewById(R.id.fragment_main_point_recyclerview);
        // 11 rows: 3 meridian headers plus 8 points (3 + 3 + 2 in the expected string below).
        waitUntil("points listed", () -> rv.getChildCount() == 11);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
        StringBuilder sizes = new StringBuilder();
        StringBuilder seen = new StringBuilder();
        View hegu = null;
        View dumai = null;
        // A row with a meridian-name view is a header, any other row is a point. The loop records
        // both kinds in order and keeps the 合谷 and 督脉 rows to tap later.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // The child index stands for the adapter position, which holds while all 11 rows are
            // laid out from the top.
            sizes.append(spans.getSpanSize(i));
            TextView network = row.findViewById(R.id.recyclerview_item_fragment_main_point_network_name_tv);
            if (network != null) {
                seen.append(" | ").append(text(row, R.id.recyclerview_item_fragment_main_category_name_tv))
                        .append(' ').append(network.getText()).append(':');
                dumai = "督脉".contentEquals(network.getText()) ? row : dumai;
            } else {
                String name = text(row, R.id.recyclerview_item_fragment_main_point_name_tv);
                seen.append(' ').append(name);
                hegu = "合谷".equals(name) ? row : hegu;
            }
        }
        // Each header shows its category and meridian name, and each meridian appears once,
        // followed by its own points.
        assertEquals(" | 十二经脉 手太阴肺经: 中府 尺泽 列缺 | 十二经脉 手阳明大肠经: 商阳 合谷 曲池"
                + " | 奇经八脉 督脉: 百会 大椎", seen.toString());
        // 3 for each header, filling the 3-column row, and 1 for each point: 3,1,1,1 then 3,1,1,1
        // then 3,1,1.
        assertEquals("31113111311", sizes.toString());

        hegu.performClick();
        // getNextStartedActivity returns and removes the intent that the tap started, so each tap
        // is checked once, in order.
        Intent point = shadowOf(list).getNextStartedActivity();
        assertEquals(PointDetailActivity.class.getName(), point.getComponent().getClassName());
        // The point travels as a Parcelable under this literal key.
        assertEquals("合谷", ((Acupoint) point.getParcelableExtra(
                "com.galmevex.tta.ash.fragments.PointDetailFragment.pictures")).getName());

        dumai.performClick();
        Intent network = shadowOf(list).getNextStartedActivity();
        assertEquals(NetworkActivity.class.getName(), network.getComponent().getClassName());
        // 0 is the default when the extra is absent, so this check also proves the key is right.
        assertEquals(201, network.getIntExtra("com.galmevex.tta.ash.fragments.NetworkFragment.networkd.id", 0));
        assertEquals("督脉", network.getStringExtra(NetworkActivity.ARG_NETWORK_NAME));

        // Each return fills the list again; its two dividers stay two.
        RecyclerView.Adapter<?> first = rv.getAdapter();
        // Pausing and resuming makes the list load again. A new adapter object replacing first
        // shows that the reload finished.
        controller.pause().resume();
        waitUntil("points listed again", () -> rv.getAdapter() != first);
        // If each reload added its dividers again, this count would grow past 2.
        assertEquals(2, rv.getItemDecorationCount());
    }

    /**
     * 百会's second remark picture is not on the server; its pages come back when the detail's
     * view is built again.
     */
    @Test
    public void missingPictureEndsTheLoadAndRebuiltDetailShowsItsPages() {
        // Only the id and name are given; the detail loads the rest from the server.
        PointDetailActivity detail = Robolectric.buildActivity(PointDetailActivity.class, PointDetailActivity.newIntent(
                RuntimeEnvironment.getApplication(), new Acupoint(7, "百会"))).setup().get();
        ViewPager vp = detail.findViewById(R.id.point_viewpager);
        waitUntil("point pages", () -> vp.getAdapter() != null);
        ViewGroup remark = vp.findViewById(R.id.fragment_main_point_remark_container);
        // 合谷, with two pictures, reaches 3 children. 2 here means the picture that is not on the
        // server adds no child.
        waitUntil("remark picture", () -> remark.getChildCount() == 2);
        // The dialog must close even though one picture failed. Otherwise this wait times out.
        waitUntil("progress dialog gone", () -> detail.getSupportFragmentManager().findFragmentByTag("progress-dialog") == null);

        // Detach and attach destroy and rebuild the fragment's views, so the pager is looked up
        // again.
        rebuildView(detail);
        ViewPager again = detail.findViewById(R.id.point_viewpager);
        waitUntil("point pages again", () -> again.getAdapter() != null);
        // Reads the rebuilt first page's WebView, which proves the new pages got their content.
        assertEquals("<p>升阳举陷常用灸法。</p>", shown(again, R.id.fragment_main_point_remark_wv));
    }

    @Test
    public void pointDetailShowsItsPagesAndSavesFavouriteAsType0() {
        Activity detail = Robolectric.buildActivity(PointDetailActivity.class, PointDetailActivity.newIntent(
                RuntimeEnvironment.getApplication(), new Acupoint(5, "合谷"))).setup().get();
        // The point's name goes in the master title view, while the toolbar's own title stays
        // null.
        assertEquals("合谷", text(detail, R.id.activity_base_master_title));
        assertNull(((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
        ViewPager vp = detail.findViewById(R.id.point_viewpager);
        waitUntil("point pages", () -> vp.getAdapter() != null);
        // Tab titles in order, joined with single spaces by tabs().
        assertEquals("注意事项 定位 针法", tabs(detail.findViewById(R.id.point_tab_layout)));
        assertEquals("<p>孕妇不宜针。</p>", page(vp, 0, R.id.fragment_main_point_remark_wv));
        assertEquals("<p>在手背，第1、2掌骨间，第2掌骨桡侧的中点处。</p>", page(vp, 1, R.id.fragment_point_location_wv));

        // Remark pictures (type 1) only, loaded from the server; no progress dialog is left once
        // both have loaded, and a tap opens each.
        ViewGroup remark = fragment(vp, 0).getView().findViewById(R.id.fragment_main_point_remark_container);
        // The first two children are the pictures tapped below.
        waitUntil("remark pictures", () -> remark.getChildCount() == 3);
        // Runs the queued tasks that remove the dialog before the fragment list is checked.
        shadowOf(detail.getMainLooper()).idle();
        for (Fragment f : ((PointDetailActivity) detail).getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof ProgressDialogFragment);
        }
        // The TreeSet sorts the two paths, so the assertion does not depend on tap order. The
        // extras hold server-relative paths.
        Set<String> opened = new TreeSet<>();
        for (int i = 0; i < 2; i++) {
            remark.getChildAt(i).performClick();
            Intent image = shadowOf(detail).getNextStartedActivity();
            assertEquals(ImageDetailActivity.class.getName(), image.getComponent().getClassName());
            opened.add(image.getStringExtra("com.galmevex.tta.ash.fragments.ImageDetailFragment.imageUrl"));
        }
        assertEquals("[upload/acupoint/location.png, upload/acupoint/remark.png]", opened.toString());

        // Making page 2 current makes the pager create the third page, whose view page() then
        // reads.
        vp.setCurrentItem(2);
        assertEquals("<p>直刺0.5～1寸。</p>", page(vp, 2, R.id.fragment_point_method_wv));
        ViewGroup method = fragment(vp, 2).getView().findViewById(R.id.fragment_point_method_container);
        // The first child is an ImageView; its drawable appears once the method picture loads.
        assertEquals(2, method.getChildCount());
        waitUntil("method picture", () -> ((ImageView) method.getChildAt(0)).getDrawable() != null);

        View fav = detail.findViewById(R.id.activity_base_master_fav);
        // No member is logged in yet, so the tap opens the confirm-to-login dialog instead of
        // saving.
        fav.performClick();
        shadowOf(detail.getMainLooper()).idle();
        assertNotNull(((PointDetailActivity) detail).getSupportFragmentManager().findFragmentByTag("confirm-to-login"));

        // Stores member 1 in preferences, so the next tap saves.
        logIn(1, "13800000001");
        fav.performClick();
        waitUntil("fav saved", () -> detail.getString(R.string.save_fav_success).equals(ShadowToast.getTextOfLatestToast()));
        // Member 1's type 0 favourites on the server now include point 5.
        assertTrue(MemberRoutes.favItemIds(1, 0).contains(5));

        // Back finishes the activity rather than popping a fragment.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void meridianShowsItsFourPagesFromTheServer() {
        // The meridian's id 1 and its name are passed in directly; the pages themselves come from
        // the server.
        Activity meridian = Robolectric.buildActivity(NetworkActivity.class, NetworkActivity.newIntent(
                RuntimeEnvironment.getApplication(), 1, "手太阴肺经")).setup().get();
        ViewPager vp = meridian.findViewById(R.id.network_viewpager);
        waitUntil("meridian pages", () -> vp.getAdapter() != null);
        assertEquals("课程 主治 歌诀 循行", tabs(meridian.findViewById(R.id.network_tab_layout)));
        assertEquals("<p>手太阴肺经课程：起于中焦，属肺络大肠。</p>", page(vp, 0, R.id.fragment_network_crusie_wv));
        assertEquals("<p>主治咳嗽、气喘、咽喉肿痛。</p>", page(vp, 1, R.id.fragment_network_page_wv));
        // Making page 3 current brings pages 2 and 3 into the pager before they are read.
        vp.setCurrentItem(3);
        assertEquals("<p>手太阴肺十一穴，中府云门天府诀。</p>", page(vp, 2, R.id.fragment_network_page_wv));
        assertEquals("<p>起于中焦，下络大肠，出大指之端。</p>", page(vp, 3, R.id.fragment_network_page_wv));
        ViewGroup path = fragment(vp, 3).getView().findViewById(R.id.fragment_network_page_container);
        waitUntil("path picture", () -> ((ImageView) path.getChildAt(0)).getDrawable() != null);

        // Same rebuild as a return from the back stack. The rebuilt first page must get its course
        // HTML again.
        rebuildView(meridian);
        ViewPager again = meridian.findViewById(R.id.network_viewpager);
        waitUntil("meridian pages again", () -> again.getAdapter() != null);
        assertEquals("<p>手太阴肺经课程：起于中焦，属肺络大肠。</p>", shown(again, R.id.fragment_network_crusie_wv));
    }

    /** The HTML of the WebView that the pager shows. */
    private static String shown(ViewPager vp, int webViewId) {
        // Returns the first WebView with this id among the attached pages. The ids used here
        // belong to page 0 only.
        WebView wv = vp.findViewById(webViewId);
        // .data is the HTML string that the page passed to loadDataWithBaseURL.
        return shadowOf(wv).getLastLoadDataWithBaseURL().data;
    }

    private static Fragment fragment(ViewPager vp, int position) {
        // The callers read getView() from the result, so it must be the instance the pager added.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(position);
    }

    /** The HTML that the page's WebView was given. */
    private static String page(ViewPager vp, int position, int webViewId) {
        WebView wv = fragment(vp, position).getView().findViewById(webViewId);
        return shadowOf(wv).getLastLoadDataWithBaseURL().data;
    }

    private static String tabs(TabLayout tabs) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // A space goes before every title except the first.
            titles.append(i > 0 ? " " : "").append(tabs.getTabAt(i).getText());
        }
        return titles.toString();
    }

    private static String text(Object root, int id) {
        // Takes an Activity or a View as root; any other object fails the cast.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
