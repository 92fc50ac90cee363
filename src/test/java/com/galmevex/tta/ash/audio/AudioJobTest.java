package com.galmevex.tta.ash.audio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.AudioDetailActivity;
import com.galmevex.tta.ash.activities.AudioListActivity;
import com.galmevex.tta.ash.entities.MemberFav;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;
import com.galmevex.tta.ash.stub.MemberRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: the audio courses list, the player, and saving a course as favourite.
 */
public class AudioJobTest extends JobTest {

    @Test
    public void listsCoursesPlaysOneAndSavesItAsFavourite() {
        Activity list = Robolectric.buildActivity(AudioListActivity.class,
                AudioListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView rv = list.findViewById(R.id.fragment_audio_list_recyclerview);
        waitUntil("courses listed", () -> rv.getChildCount() == 3);
        View third = rv.getChildAt(2);
        assertEquals("四季艾灸调养", text(third, R.id.recyclerview_item_fragment_audio_list_title));
        assertEquals("2017-05-20", text(third, R.id.recyclerview_item_fragment_audio_list_date));

        third.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        // Only the course's file on the server is known to the player; another source would throw.
        String audioUrl = RestfulServiceFactory.SERVER_URL + "upload/audio/3.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl), new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        Activity detail = Robolectric.buildActivity(AudioDetailActivity.class, opened).setup().get();
        assertEquals("四季艾灸调养", text(detail, R.id.activity_base_master_title));
        assertEquals("四季艾灸调养", text(detail, R.id.fragment_audio_detail_title_tv));
        ImageView picture = detail.findViewById(R.id.fragment_audio_detail_iv);
        waitUntil("course picture", () -> picture.getDrawable() != null);

        ImageView control = detail.findViewById(R.id.fragment_audio_detail_control_image);
        control.performClick();
        waitUntil("playing", () -> player[0] != null && player[0].getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(0xFFFB8C00, centre(control)); // the pause icon
        control.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
        assertEquals(0xFF43A047, centre(control)); // the play icon
        shadowOf(detail.getMainLooper()).idle();
        control.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        shadowOf(detail.getMainLooper()).idle();
        View fav = detail.findViewById(R.id.activity_base_master_fav);
        fav.performClick();
        shadowOf(detail.getMainLooper()).idle();
        assertNotNull(((AudioDetailActivity) detail).getSupportFragmentManager().findFragmentByTag("confirm-to-login"));

        logIn(1, "13800000001");
        fav.performClick();
        waitUntil("fav saved", () -> detail.getString(R.string.save_fav_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MemberRoutes.favItemIds(1, MemberFav.FAV_TYPE_COURSE).contains(3));
    }

    private static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static int centre(ImageView iv) {
        return ((BitmapDrawable) iv.getDrawable()).getBitmap().getPixel(24, 24);
    }
}
