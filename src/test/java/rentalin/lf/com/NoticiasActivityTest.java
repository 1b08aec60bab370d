/*
 * Drives the news list activity under Robolectric against the local store. Entries are saved
 * before the activity is built, and then each test checks one behaviour: list order and pruning at
 * start, feed parsing into the store, the pull-to-refresh cycle and its restart after the screen
 * is left, or how often an ad runs on resume. An entry's key is its time in milliseconds, and that
 * same time is what a tapped row passes on. Tests that wait on a fetch poll the swipe layout
 * through waitForTheFetch.
 */
package rentalin.lf.com;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

import rentalin.lf.com.database.DBWrapper;
import rentalin.lf.com.model.Item;
import rentalin.lf.com.ui.activity.NoticiasActivity;
import rentalin.lf.com.ui.activity.WebViewActivity;
import rentalin.lf.com.utils.Constants;
import rentalin.lf.com.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticiasActivityTest extends AppTest {

    /**
     * Reads a TextView in one row; row is a child index of the RecyclerView, so only rows already
     * laid out can be read.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsStoredEntriesNewestFirstAndOpensATappedOneWhileStartPrunesOldOnes() {
        // Ids are times, so the order of the saves does not set the list order; the list is
        // expected newest first.
        long newest = hoursAgo(1);
        saveEntrada(hoursAgo(5), "older", 0);
        saveEntrada(newest, "newest", 0);
        // The two oldest entries differ by one hour and by the favourite flag; after start only
        // the plain one, 61 days and one hour old, is expected gone, which leaves 3.
        saveEntrada(hoursAgo(24 * 61), "old favourite", 1);
        saveEntrada(hoursAgo(24 * 61 + 1), "old", 0);

        NoticiasActivity activity = Robolectric.buildActivity(NoticiasActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);

        assertEquals(3, DBWrapper.getEntradas(app).size());
        assertEquals("newest", text(list, 0, R.id.titulo));
        assertEquals("older", text(list, 1, R.id.titulo));
        assertEquals("old favourite", text(list, 2, R.id.titulo));
        // The date column formats the entry's id, so the same time value goes through
        // Constants.formatDateFilaNoticias.
        assertEquals(Constants.formatDateFilaNoticias.format(newest), text(list, 0, R.id.fecha));

        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The opened entry is identified by its time, passed as a long extra; the 0 default would
        // show that the extra is missing.
        assertEquals(newest, started.getLongExtra(Constants.KEY_ITEM_ID, 0));
    }

    @Test
    public void processXmlSavesNewItemsByPubDateAndLeavesStoredOnes() {
        long stored = 1551866400000L; // Wed, 06 Mar 2019 10:00:00 +0000
        // Stored as a favourite with the same time as the feed's second item, so processing the
        // feed must leave its title and flag alone.
        DBWrapper.saveEntrada(app, String.valueOf(stored), "kept title", "http://news.example/kept", null, 1);
        NoticiasActivity activity = Robolectric.buildActivity(NoticiasActivity.class).setup().get();

        // The first title is escaped twice: the XML parser turns &amp; into &, which leaves an
        // HTML entity that the app is expected to turn into an apostrophe.
        activity.processXml("<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel>"
                + "<title>Feed</title><item><title>It&amp;#039;s new</title><link>http://news.example/1</link>"
                + "<pubDate>Tue, 05 Mar 2019 18:30:00 +0000</pubDate><guid>1</guid>"
                + "<media:content url=\"http://img.example/1.jpg\" width=\"130\"/></item>"
                + "<item><title>new title</title><link>http://news.example/2</link>"
                + "<pubDate>Wed, 06 Mar 2019 10:00:00 +0000</pubDate></item></channel></rss>");

        // The key is the parsed pubDate in milliseconds: midnight on 05 Mar 2019 UTC is 1551744000
        // s, and adding 66600 s for 18:30 gives 1551810600000.
        Item added = DBWrapper.getEntrada(app, "1551810600000");
        assertEquals("It's new", added.getTitle());
        assertEquals("http://news.example/1", added.getLink());
        assertEquals("http://img.example/1.jpg", added.getUrlImage());
        Item kept = DBWrapper.getEntrada(app, String.valueOf(stored));
        assertEquals("kept title", kept.getTitle());
        assertTrue(kept.isFavourite());
    }

    private static void waitForTheFetch(SwipeRefreshLayout swipe) throws InterruptedException {
        // Fails at once if no refresh is running, so the caller must have started one.
        assertTrue(swipe.isRefreshing());
        // Allows up to 200 rounds of 50 ms, about ten seconds of real time, because the fetch runs
        // off the main thread; each round runs whatever it has posted back to the main looper.
        for (int i = 0; i < 200 && swipe.isRefreshing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void anEmptyStoreFetchesByItselfAndARefreshWithBothFeedsUnreachableStillReloadsTheList() throws Exception {
        NoticiasActivity activity = Robolectric.buildActivity(NoticiasActivity.class).setup().get();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // Runs the main-looper tasks due within 600 ms of fake time, so that a fetch the activity
        // starts on its own is under way before waitForTheFetch checks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitForTheFetch(swipe);
        assertEquals(0, list.getAdapter().getItemCount());

        saveEntrada(hoursAgo(1), "stored meanwhile", 0);
        // A manual refresh must reload from the store even when the fetch adds nothing, so the
        // entry saved directly shows up.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuUpdate));
        waitForTheFetch(swipe);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefreshCancelledByLeavingTheScreenRunsAgainOnReturn() throws Exception {
        saveEntrada(hoursAgo(2), "stored", 0);
        ActivityController<NoticiasActivity> controller = Robolectric.buildActivity(NoticiasActivity.class).setup();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) controller.get().findViewById(R.id.swipeRefreshLayout);
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.menuUpdate));
        // Leaving mid-refresh stops it; the resume must start a new one, which waitForTheFetch
        // checks by requiring the spinner to be on.
        controller.pause().stop();

        saveEntrada(hoursAgo(1), "stored meanwhile", 0);
        controller.restart().start().resume();
        waitForTheFetch(swipe);
        assertEquals(2, ((RecyclerView) controller.get().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void anAdShowsOnEverySecondResumeAndTheCountIsKept() throws Exception {
        saveEntrada(hoursAgo(1), "news", 0);
        // Only create and start here, so that each resume is made by the loop.
        ActivityController<NoticiasActivity> controller = Robolectric.buildActivity(NoticiasActivity.class).create().start();
        for (int resume = 0; resume < 3; resume++) {
            Object ad = field(controller.get(), "mVideoBonificadoAd");
            controller.resume();
            // A shown rewarded ad is used up and replaced by a new one.
            if (resume % 2 == 0) assertNotSame(ad, field(controller.get(), "mVideoBonificadoAd"));
            else assertSame(ad, field(controller.get(), "mVideoBonificadoAd"));
            // After resumes 0, 1 and 2 the stored count reads 0, 1 and 2; the -5 default makes a
            // missing preference fail.
            assertEquals(resume, Utils.obtenerPreferenciaInteger(app, Constants.TAG_CANT_INTERSTICIALES, -5));
            controller.pause();
        }
        // Showing the ads starts no other screen.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
