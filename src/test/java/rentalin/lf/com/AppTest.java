/*
 * Base for the Robolectric tests. It gives each test the running Application and helpers that read
 * private fields by reflection, build time keys and save entries and videos through DBWrapper.
 * After each test the database handler is closed, and then the three singletons' static fields are
 * cleared.
 */
package rentalin.lf.com;


import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Date;

import rentalin.lf.com.database.DBHandler;
import rentalin.lf.com.database.DBWrapper;
import rentalin.lf.com.model.Video;
import rentalin.lf.com.utils.PreferencesHelper;
import rentalin.lf.com.volley.VolleyS;

/**
 * Runs each test in a fresh app. The app's singletons outlive a test in Robolectric's shared
 * class loader, so they are dropped after each one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = (Application) RuntimeEnvironment.getApplication();

    @After
    public void dropSingletons() throws Exception {
        // Closed while mInstance still points at the open handler; once the field is cleared
        // below, this call could no longer reach it.
        DBHandler.getInstance(app).close();
        for (Class<?> type : new Class<?>[] {DBHandler.class, PreferencesHelper.class, VolleyS.class}) {
            Field instance = type.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Reads a private field declared on the object's own class, not on its superclasses, as
     * getDeclaredField only looks there.
     */
    protected static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** A key in the stores' form: the time in ms, that many hours ago. */
    protected static long hoursAgo(long hours) {
        // For example, hoursAgo(2) is the current time minus 7,200,000 ms.
        return new Date().getTime() - hours * 3600000L;
    }

    protected void saveEntrada(long idTime, String title, int favourite) {
        // The key goes in as text, the link is built from it, and no image is given.
        DBWrapper.saveEntrada(app, String.valueOf(idTime), title, "http://news.example/" + idTime, null, favourite);
    }

    protected static Video video(long idTime, String videoId) {
        Video video = new Video();
        video.setIdTime(idTime);
        video.setVideoId(videoId);
        video.setTitle("video " + idTime);
        video.setDescription("about " + idTime);
        return video;
    }

    protected void saveVideo(long idTime, String videoId, boolean favourite) {
        DBWrapper.saveVideos(app, video(idTime, videoId));
        // The favourite mark is set by a separate call after the video is saved.
        if (favourite) DBWrapper.setVideoFavourite(app, idTime, true);
    }
}
