/*
 * Drives the favourites list and the video screen end to end under Robolectric, with rows saved
 * through AppTest's helpers. The first test reaches the favourites screen from the news menu and
 * checks order, row kinds, taps and the refresh on resume. The video tests read the private player
 * by reflection and advance the main looper's clock. This shows loading, playback, restoring after
 * recreation, the favourite toggle, error handling and the landscape layout. The last test binds
 * video rows by hand.
 */
package rentalin.lf.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.Arrays;

import rentalin.lf.com.adapter.VideosAdapter;
import rentalin.lf.com.database.DBWrapper;
import rentalin.lf.com.databinding.ActivityVideoBindingLandImpl;
import rentalin.lf.com.ui.activity.FavoritosActivity;
import rentalin.lf.com.ui.activity.NoticiasActivity;
import rentalin.lf.com.ui.activity.VideoActivity;
import rentalin.lf.com.ui.activity.WebViewActivity;
import rentalin.lf.com.ui.view.CustomLottieToolbar;
import rentalin.lf.com.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavoritosAndVideoTest extends AppTest {

    /**
     * A fixed key, used both as the video's stored idTime and as the extra that opens it.
     */
    private static final long ID = 1551810600000L;

    /**
     * Takes the next intent the activity started, so each call consumes one. It checks the target
     * class and the id extra, which reads as 0 when absent.
     */
    private static void assertOpens(Activity from, Class<?> screen, String key, long id) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getLongExtra(key, 0));
    }

    private ActivityController<VideoActivity> openVideo(long id) {
        Intent intent = new Intent(app, VideoActivity.class).putExtra(Constants.KEY_VIDEO_ID, id);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup();
    }

    /**
     * Advances the main looper's clock by millis and runs the tasks due by then; the player tests
     * use it to let time pass.
     */
    private static void runClock(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void favouritesListBothKindsNewestFirstAndEachTapOpensItsScreen() {
        // The favourite video, one hour old, is newer than the favourite entry, two hours old, so
        // it must come first. The two non-favourite rows must not appear.
        long entry = hoursAgo(2);
        long video = hoursAgo(1);
        saveEntrada(entry, "entry", 1);
        saveEntrada(hoursAgo(3), "not favourite", 0);
        saveVideo(video, "abc", true);
        saveVideo(hoursAgo(4), "def", false);
        NoticiasActivity news = Robolectric.buildActivity(NoticiasActivity.class).setup().get();
        news.onOptionsItemSelected(new RoboMenuItem(R.id.menuFavs));
        Intent opened = shadowOf(news).getNextStartedActivity();
        assertEquals(FavoritosActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<FavoritosActivity> controller = Robolectric.buildActivity(FavoritosActivity.class, opened).setup();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recyclerview);
        assertEquals(2, list.getChildCount());
        View videoRow = list.getChildAt(0);
        View entryRow = list.getChildAt(1);
        // Rows are told apart by the play icon, which is shown for a video and gone for an entry.
        assertEquals("video " + video, ((TextView) videoRow.findViewById(R.id.titulo)).getText().toString());
        assertEquals(View.VISIBLE, videoRow.findViewById(R.id.imgPlay).getVisibility());
        assertEquals(View.GONE, entryRow.findViewById(R.id.imgPlay).getVisibility());
        videoRow.performClick();
        assertOpens(controller.get(), VideoActivity.class, Constants.KEY_VIDEO_ID, video);
        entryRow.performClick();
        assertOpens(controller.get(), WebViewActivity.class, Constants.KEY_ITEM_ID, entry);

        // After the video is unmarked in storage, pausing and then resuming the screen leaves one
        // item, because the list is reloaded on resume.
        DBWrapper.setVideoFavourite(app, video, false);
        controller.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void videoPlaysOnceLoadedKeepsItsPositionAcrossRecreationAndTogglesItsFavourite() throws Exception {
        saveVideo(ID, "abc", false);
        ActivityController<VideoActivity> controller = openVideo(ID);
        // The player is private, so it is read by reflection; it does not play until a second of
        // looper time has passed.
        YouTubePlayer player = (YouTubePlayer) field(controller.get(), "youtubePlayer");
        assertFalse(player.isPlaying());
        runClock(1000);
        assertTrue(player.isPlaying());
        // Five more seconds of play put the position at 5000 ms, since playback began after the
        // first second; recreation must restore exactly that.
        runClock(5000);

        controller.recreate();
        YouTubePlayer restored = (YouTubePlayer) field(controller.get(), "youtubePlayer");
        // The recreated activity has a new player, which starts at the saved position and plays
        // again once another second passes.
        assertEquals(5000, restored.getCurrentTimeMillis());
        runClock(1000);
        assertTrue(restored.isPlaying());

        CustomLottieToolbar toolbar = (CustomLottieToolbar) controller.get().findViewById(R.id.customLottieToolbar);
        // Each tap on the animation flips the stored favourite mark, first on, then off.
        toolbar.getLottieAnimation().performClick();
        assertTrue(DBWrapper.getVideo(app, String.valueOf(ID)).isFavourite());
        toolbar.getLottieAnimation().performClick();
        assertFalse(DBWrapper.getVideo(app, String.valueOf(ID)).isFavourite());
    }

    @Test
    public void aPlayerErrorOpensTheVideoOutsideOnceAndShowsTheThumbnail() {
        saveVideo(ID, "abc", false);
        VideoActivity activity = openVideo(ID).get();

        // An error hands the video to another app through a vnd.youtube intent, hides the player
        // and shows the thumbnail with its play icon.
        activity.onError(YouTubePlayer.ErrorReason.NOT_PLAYABLE);
        assertEquals("vnd.youtube:abc", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, activity.findViewById(R.id.youtubeview).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageYoutube).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgPlay).getVisibility());
        // A second error starts nothing, so the hand-off to another app happens at most once per
        // screen.
        activity.onError(YouTubePlayer.ErrorReason.NOT_PLAYABLE);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeVideoScreenHasNoToolbarAndStillPlays() throws Exception {
        saveVideo(ID, "abc", false);
        VideoActivity activity = openVideo(ID).get();
        // With the land qualifier the screen gets the landscape binding and finds no toolbar, yet
        // playback still starts after a second.
        assertTrue(field(activity, "mBinding") instanceof ActivityVideoBindingLandImpl);
        assertNull(activity.findViewById(R.id.customLottieToolbar));
        runClock(1000);
        assertTrue(((YouTubePlayer) field(activity, "youtubePlayer")).isPlaying());
    }

    @Test
    public void videoRowBindsItsVideoAndATapOpensItOnlyWhenItHasAnId() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideosAdapter adapter = new VideosAdapter(host);
        // The second video has a null videoId; it is used to check that its row does nothing when
        // tapped.
        adapter.agregarVideos(Arrays.asList(video(ID, "abc"), video(ID + 1, null)));
        // A bare FrameLayout serves as the parent and view type 0 is passed; the same holder is
        // then bound to each position in turn.
        VideosAdapter.VideosHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);

        adapter.onBindViewHolder(row, 0);
        assertEquals("video " + ID, row.titulo.getText().toString());
        assertEquals("about " + ID, row.description.getText().toString());
        row.itemCompleto.performClick();
        assertOpens(host, VideoActivity.class, Constants.KEY_VIDEO_ID, ID);

        adapter.onBindViewHolder(row, 1);
        row.itemCompleto.performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
