/*
 * Holds the app-wide constants: feed URLs and a search term, the date formatters that the Utils
 * parsers use, intent extra keys, preference key names and the name of the preferences file that
 * PreferencesHelper opens. Each DateFormat is one shared static SimpleDateFormat, which is not
 * thread-safe, so parses on the same instance from more than one thread need outside coordination.
 */
package rentalin.lf.com.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants {

    public static final String APP_TAG = "ExampleNewsPanthers";

    public static final String API_URL_AS =
            "";
    public static final String API_URL_MARCA =
            "";
    public static final String API_URL_YAHOO =
            "https://sports.yahoo.com/nfl/teams/car/rss.xml";
    public static final String API_URL_NBA =
            "";
    public static final String API_URL_NFL =
            "http://www.nfl.com/rss/rsslanding?" +
                    "searchString=team&abbr=CAR";

    public static final String NEWSAPI_SEARCH = "Carolina Panthers";

    /**
     * Expects text such as "12 Mar 2019 18:30:00 +0000", which is what Utils.dateFormatNBA leaves
     * after it cuts a five-character weekday prefix.
     */
    public static final DateFormat formaterNBA =
            new SimpleDateFormat("dd MMM yyyy HH:mm:ss ZZZ", Locale.US);
    public static final DateFormat formaterYahoo =
            new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US);
    /**
     * Uses the device locale, so the month abbreviations shown follow the user's language. Every
     * other formatter is fixed to Locale.US, so English month names parse whatever the device
     * language is.
     */
    public static final DateFormat formatDateFilaNoticias =
            new SimpleDateFormat("dd MMM", Locale.getDefault());
    public static final DateFormat formaterVideoYoutube =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public static final DateFormat formaterVideoNFL =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public static final DateFormat formaterMarca =
            new SimpleDateFormat("dd MMM yyyy HH:mm:ss ZZZ", Locale.US);
    public static final DateFormat formaterNewsapi =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    public static final String KEY_VIDEO_ID = "video_id";
    public static final String KEY_ITEM_ID = "item_id";

    public static final String TAG_SHOWED_DISCLAIMER = "TAG_SHOWED_DISCLAIMER";
    public static final String TAG_SHOWED_RATE_APP = "TAG_SHOWED_RATE_APP";
    public static final String TAG_CANT_LAUNCHER = "TAG_CANT_LAUNCHER";
    public static final String TAG_CANT_INTERSTICIALES = "TAG_CANT_INTERSTICIALES";

    /**
     * Package-private and read only by PreferencesHelper. The Utils preference helpers use the
     * APP_TAG file instead, so the two sets of values sit in separate files.
     */
    static final String NAME_SHAREDPREFERENCES = APP_TAG + "_PREFERENCES";
}
