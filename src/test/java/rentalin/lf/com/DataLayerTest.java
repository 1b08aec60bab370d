/*
 * Exercises the storage and helper layer directly: the content provider's URI handling, duplicate
 * inserts, pruning of old rows, schema upgrades, the feed date parsers, the two preference stores
 * and opening a YouTube video. Rows are written through AppTest's helpers and read back with
 * DBWrapper, so the assertions cover what the screens read.
 */
package rentalin.lf.com;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import rentalin.lf.com.database.DBContract;
import rentalin.lf.com.database.DBHandler;
import rentalin.lf.com.database.DBWrapper;
import rentalin.lf.com.utils.PreferencesHelper;
import rentalin.lf.com.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DataLayerTest extends AppTest {

    @Test
    public void providerServesItsTwoTablesAndIgnoresOtherUris() {
        ContentResolver resolver = app.getContentResolver();
        assertEquals("vnd.android.cursor.dir/entrada", resolver.getType(DBContract.Entrada.CONTENT_URI));
        assertEquals("vnd.android.cursor.dir/video", resolver.getType(DBContract.Video.CONTENT_URI));

        // A path under the provider's authority that matches neither table. Each operation
        // declines it: type and query give null, insert hands back the given URI, and update and
        // delete report 0 rows.
        Uri other = Uri.parse("content://" + DBContract.CONTENT_AUTHORITY + "/other");
        ContentValues values = new ContentValues();
        values.put(DBContract.Entrada.COLUMN_NAME_ID_TIME, "1");
        assertNull(resolver.getType(other));
        assertNull(resolver.query(other, null, null, null, null));
        assertEquals(other, resolver.insert(other, values));
        assertEquals(0, resolver.update(other, values, null, null));
        assertEquals(0, resolver.delete(other, null, null));
    }

    @Test
    public void aDuplicateInsertLeavesTheStoredRowAndItsFavourite() {
        // The second save reuses key 1000 with another video id; the first row, with its favourite
        // mark, must survive.
        saveVideo(1000L, "abc", true);
        DBWrapper.saveVideos(app, video(1000L, "other"));
        assertEquals("abc", DBWrapper.getVideo(app, "1000").getVideoId());
        assertTrue(DBWrapper.getVideo(app, "1000").isFavourite());
    }

    @Test
    public void pruningRemovesOnlyOldRowsThatAreNotFavourites() {
        // 24 * 61 = 1464 hours, about two months back. The test relies on this being older than
        // the pruning cut-off and on one hour ago being newer.
        long old = hoursAgo(24 * 61);
        saveEntrada(old, "old", 0);
        // old + 1 gives a distinct key at nearly the same age, so only the favourite mark differs
        // from the row above.
        saveEntrada(old + 1, "old favourite", 1);
        saveEntrada(hoursAgo(1), "new", 0);
        saveVideo(old, "a", false);
        saveVideo(old + 1, "b", true);
        saveVideo(hoursAgo(1), "c", false);

        DBWrapper.deleteOldEntradas(app);
        DBWrapper.deleteOldVideos(app);

        assertNull(DBWrapper.getEntrada(app, String.valueOf(old)));
        // Two rows are left: the old favourite and the new row.
        assertEquals(2, DBWrapper.getEntradas(app).size());
        assertNull(DBWrapper.getVideo(app, String.valueOf(old)));
        assertEquals(2, DBWrapper.getVideos(app).size());
    }

    @Test
    public void upgradeFromVersionOneRebuildsTheTablesAndFromTwoKeepsTheRows() {
        saveEntrada(1000L, "kept", 1);
        DBHandler handler = DBHandler.getInstance(app);
        SQLiteDatabase db = handler.getWritableDatabase();

        // onUpgrade is called directly on the open database; an upgrade starting at version 2 must
        // keep the favourite entry.
        handler.onUpgrade(db, 2, 3);
        assertNotNull(DBWrapper.getEntrada(app, "1000"));

        handler.onUpgrade(db, 1, 3);
        assertNull(DBWrapper.getEntrada(app, "1000"));
        // Saving and reading a video after the version-1 upgrade shows that the video table exists
        // again with a usable schema.
        saveVideo(2000L, "abc", false);
        assertNotNull(DBWrapper.getVideo(app, "2000"));
    }

    @Test
    public void eachDateParserReadsItsFeedsFormatAndGivesNullForOtherText() {
        // The NBA and Marca parsers are compared with the instant the +0000 text names. The other
        // four are compared with a calendar built in the default time zone, so the test expects
        // them to read the clock time as local despite the GMT or Z mark.
        Date local = new GregorianCalendar(2019, Calendar.MARCH, 5, 18, 30).getTime();
        assertEquals(1551810600000L, Utils.dateFormatNBA("Tue, 05 Mar 2019 18:30:00 +0000").getTime());
        assertEquals(1551810600000L, Utils.dateFormatMarca("Tue, 05 Mar 2019 18:30:00 +0000").getTime());
        assertEquals(local, Utils.dateFormatYahoo("Tue, 05 Mar 2019 18:30:00 GMT"));
        assertEquals(local, Utils.dateFormatVideoYoutube("2019-03-05T18:30:00.000Z"));
        assertEquals(local, Utils.dateFormatNFL("2019-03-05T18:30:00Z"));
        assertEquals(local, Utils.dateFormatNewsapi("2019-03-05T18:30:00Z"));
        // Each parser must return null rather than throw for unreadable text, empty text and null.
        for (String unreadable : new String[] {"not a date at all", "", null}) {
            assertNull(Utils.dateFormatNBA(unreadable));
            assertNull(Utils.dateFormatMarca(unreadable));
            assertNull(Utils.dateFormatYahoo(unreadable));
            assertNull(Utils.dateFormatVideoYoutube(unreadable));
            assertNull(Utils.dateFormatNFL(unreadable));
            assertNull(Utils.dateFormatNewsapi(unreadable));
        }
    }

    @Test
    public void theTwoPreferenceStoresDoNotSeeEachOthersKeys() {
        // The same key is written through Utils and through PreferencesHelper, and each store must
        // keep its own value.
        String key = "SHOW_COACH_MARK_WEB_VIEW";
        Utils.guardarPreferenciaBoolean(app, key, true);
        assertTrue(Utils.obtenerPreferenciaBoolean(app, key, false));
        assertFalse(PreferencesHelper.getInstance().getShowCoachMarkWebView());

        // After Utils stores false and the helper stores true, Utils still reads false, so the
        // helper's write went elsewhere; the clean call then brings the helper back to false.
        Utils.guardarPreferenciaBoolean(app, key, false);
        PreferencesHelper.getInstance().setShowCoachMarkWebView(true);
        assertFalse(Utils.obtenerPreferenciaBoolean(app, key, false));
        PreferencesHelper.getInstance().cleanShowCoachMarkWebView();
        assertFalse(PreferencesHelper.getInstance().getShowCoachMarkWebView());
    }

    @Test
    public void watchYoutubeVideoOpensTheWebPageWhenNoAppTakesTheYoutubeOne() {
        // Only this web address resolves to an activity, through the browser entry registered
        // below. checkActivities makes starting an intent that resolves to nothing fail, so the
        // app-specific intent cannot be the one that gets started.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=abc"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Utils.watchYoutubeVideo(host, "abc");
        assertEquals(web.getData(), shadowOf(host).getNextStartedActivity().getData());
    }
}
