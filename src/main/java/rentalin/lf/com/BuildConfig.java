package rentalin.lf.com;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "rentalin.lf.com.panthersnews";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "panthers";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.1.7";
  public static final String APP_TAG = "DemoNewsPanthers";
  public static final String BASE_URL_NEWSAPI = "https://newsapi.org/";
  public static final String BASE_URL_YOUTUBE = "https://www.googleapis.com/";
  public static final String CHANNEL_YOUTUBE_ID = "UC6vl4XAyO5mZLczhFC8MgpA";
  public static final String NEWSAPI_SEARCH = "Carolina Panthers";
  public static final String API_URL_AS = "";
  public static final String API_URL_MARCA = "";
  public static final String API_URL_NBA = "";
  public static final String API_URL_NFL = "http://www.nfl.com/rss/rsslanding?searchString=team&abbr=CAR";
  public static final String API_URL_YAHOO = "https://sports.yahoo.com/nfl/teams/car/rss.xml";
}
