/*
 * Holds the names the database layer shares: the provider authority and base URI, the two table
 * names, each table's column names and SQL fragments for assembling CREATE TABLE statements.
 * DBHandler builds its schema from these names, DBContentProvider matches URIs against them, and
 * DBWrapper reads cursor columns by them. A rename here therefore changes all three at once.
 */
package rentalin.lf.com.database;

import android.net.Uri;

public class DBContract {

    public static final String VIDEO = "video";

    public static final String ENTRADA = "entrada";
    public static final String MIME_DIR = "vnd.android.cursor.dir";
    public static final String MIME_ITEM = "vnd.android.cursor.item";
    public static final String CONTENT_AUTHORITY = "rentalin.lf.com.panthersnews.provider";
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    /**
     * Each type and constraint fragment starts with a space so it can follow a column name
     * directly, giving for example id_time TEXT PRIMARY KEY.
     */
    public static final String TEXT_TYPE = " TEXT";
    public static final String INTEGER_TYPE = " INTEGER";
    public static final String COMMA_SEP = ",";
    public static final String PRIMARY_KEY = " PRIMARY KEY";
    public static final String DEFAULT = " DEFAULT";
    public static final String AUTOINCREMENT = " AUTOINCREMENT";
    public static final String NULL = " NULL";
    public static final String NOT_NULL = " NOT NULL";

    public static abstract class Entrada {

        public static final String TABLE_NAME = DBContract.ENTRADA;

        /**
         * Resolves to the base content URI with /entrada appended, which is exactly the path the
         * provider's UriMatcher accepts.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendEncodedPath(ENTRADA).build();

        public static final String COLUMN_NAME_URL_IMAGE = "url_image";

        public static final String COLUMN_NAME_LINK = "link";

        public static final String COLUMN_NAME_TITULO = "titulo";

        /**
         * id_time is the primary key of both tables and is also the value that the age-based
         * deletes in DBWrapper compare against a millisecond cutoff.
         */
        public static final String COLUMN_NAME_ID_TIME = "id_time";

        public static final String COLUMN_NAME_IS_FAVOURITE = "is_favourite";

    }

    public static abstract class Video {

        public static final String TABLE_NAME = DBContract.VIDEO;

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendEncodedPath(VIDEO).build();

        public static final String COLUMN_NAME_VIDEO_ID = "video_id";

        public static final String COLUMN_NAME_DESCRIPTION = "description";

        public static final String COLUMN_NAME_TITLE = "title";

        public static final String COLUMN_NAME_ID_TIME = "id_time";

        public static final String COLUMN_NAME_IS_FAVOURITE = "is_favourite";

        public static final String COLUMN_NAME_URL_IMAGE = "url_image";

    }

}
