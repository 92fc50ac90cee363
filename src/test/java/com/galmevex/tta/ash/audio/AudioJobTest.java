/*
 * Exercises the audio screens under Robolectric: listing courses, playing one through the shadow
 * MediaPlayer, saving it as a favourite, and retrying a course whose stream failed.
 * ShadowMediaPlayer's static tables decide what each data source does. A registered MediaInfo lets
 * it prepare and play, and a registered exception makes setting the source throw. Create listeners
 * capture each shadow player, so the tests can read and drive its state.
 */
package com.galmevex.tta.ash.audio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.AudioDetailActivity;
import com.galmevex.tta.ash.activities.AudioListActivity;
import com.galmevex.tta.ash.entities.Audio;
import com.galmevex.tta.ash.entities.MemberFav;
import com.galmevex.tta.ash.rest.AudioService;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;
import com.galmevex.tta.ash.stub.MemberRoutes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        // 4 rows, one per course on the server; the fourth course has no thumbnail.
        waitUntil("courses listed", () -> rv.getChildCount() == 4);
        ImageView thumbnail = rv.getChildAt(0).findViewById(R.id.recyclerview_item_fragment_audio_list_iv);
        waitUntil("thumbnail", () -> thumbnail.getDrawable() != null);
        // The first row, recycled for the course without a thumbnail, drops its picture.
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(rv.getChildAt(0)), 3);
        assertNull(thumbnail.getDrawable());
        View third = rv.getChildAt(2);
        assertEquals("四季艾灸调养", text(third, R.id.recyclerview_item_fragment_audio_list_title));
        assertEquals("2017-05-20", text(third, R.id.recyclerview_item_fragment_audio_list_date));

        third.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        // Only the course's file on the server is known to the player; another source would throw.
        String audioUrl = RestfulServiceFactory.SERVER_URL + "upload/audio/3.wav";
        // MediaInfo(100, 0) means a duration of 100 ms and a preparation delay of 0, so prepare
        // completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl), new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // The one-slot array lets the lambda store the shadow of the player that the detail
        // creates.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        Activity detail = Robolectric.buildActivity(AudioDetailActivity.class, opened).setup().get();
        assertEquals("四季艾灸调养", text(detail, R.id.activity_base_master_title));
        assertEquals("四季艾灸调养", text(detail, R.id.fragment_audio_detail_title_tv));
        ImageView picture = detail.findViewById(R.id.fragment_audio_detail_iv);
        waitUntil("course picture", () -> picture.getDrawable() != null);

        ImageView control = detail.findViewById(R.id.fragment_audio_detail_control_image);
        control.performClick();
        // Playback starts only after the tap. The wait lets preparing finish on the main looper.
        waitUntil("playing", () -> player[0] != null && player[0].getState() == ShadowMediaPlayer.State.STARTED);
        // centre reads pixel (24, 24) of the icon's bitmap; its colour tells which icon is shown.
        assertEquals(0xFFFB8C00, centre(control)); // the pause icon
        control.performClick();
        // The second tap pauses at once, with no looper run needed.
        assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
        assertEquals(0xFF43A047, centre(control)); // the play icon
        // Runs the task that re-enables clicks after the last tap; without it the third tap would
        // be dropped.
        shadowOf(detail.getMainLooper()).idle();
        control.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        shadowOf(detail.getMainLooper()).idle();
        View fav = detail.findViewById(R.id.activity_base_master_fav);
        fav.performClick();
        shadowOf(detail.getMainLooper()).idle();
        // With no member logged in, the favourite tap opens the confirm-to-login dialog.
        assertNotNull(((AudioDetailActivity) detail).getSupportFragmentManager().findFragmentByTag("confirm-to-login"));

        logIn(1, "13800000001");
        fav.performClick();
        waitUntil("fav saved", () -> detail.getString(R.string.save_fav_success).equals(ShadowToast.getTextOfLatestToast()));
        // Member 1's course favourites on the server now include course 3.
        assertTrue(MemberRoutes.favItemIds(1, MemberFav.FAV_TYPE_COURSE).contains(3));
    }

    /** Neither a source that cannot be set nor a stream that fails keeps the course from a new try. */
    @Test
    public void failedStreamIsTriedAgainOnTheNextTap() throws IOException {
        // Blocks on the real service call and takes the course at index 3, the fourth in the list.
        Audio audio = RestfulServiceFactory.createRetrofitService(AudioService.class).audios().toBlocking().single().get(3);
        DataSource source = DataSource.toDataSource(RestfulServiceFactory.SERVER_URL + audio.getPath());
        // Makes setDataSource throw this IOException for the source, the first failure path.
        ShadowMediaPlayer.addException(source, new IOException("offline"));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
        Activity detail = Robolectric.buildActivity(AudioDetailActivity.class,
                AudioDetailActivity.newIntent(RuntimeEnvironment.getApplication(), audio)).setup().get();
        ImageView control = detail.findViewById(R.id.fragment_audio_detail_control_image);
        // The first tap hits the setDataSource failure. The idle after it lets the screen recover.
        control.performClick();
        shadowOf(detail.getMainLooper()).idle();

        // Clears ShadowMediaPlayer's static tables, which removes the exception and the create
        // listener. The listener is then set again.
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
        // Preparing never ends by itself; the player reports an error instead.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(100, -1));
        control.performClick();
        // The second tap created a second player: one player per tap, none reused.
        assertEquals(2, players.size());
        // Fires the player's error listener, as a failed stream would.
        players.get(1).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // After the error the control is enabled again, ready for another tap.
        assertTrue(control.isEnabled());
        shadowOf(detail.getMainLooper()).idle();

        // A preparation delay of 0 replaces the -1 entry for the same source, so the third player
        // prepares and starts.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(100, 0));
        control.performClick();
        // Three players in all, the newest one playing.
        waitUntil("playing", () -> players.size() == 3 && players.get(2).getState() == ShadowMediaPlayer.State.STARTED);
    }

    private static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static int centre(ImageView iv) {
        // Needs a BitmapDrawable at least 25 pixels on each side, or the cast or getPixel fails.
        return ((BitmapDrawable) iv.getDrawable()).getBitmap().getPixel(24, 24);
    }
}
