/*
 * Routes content-resolver calls on two table URIs, one for entrada rows and one for video rows,
 * straight to SQLite through the shared DBHandler singleton. A UriMatcher maps each incoming URI
 * to ENTRADA or VIDEO. Every CRUD method switches on that code to pick the table and passes the
 * selection, arguments and sort order through unchanged. onCreate must run first so that dbHandler
 * is set, and each call then fetches the writable database again. A URI that does not match falls
 * to a default result (null, the same URI, or 0) instead of throwing.
 */
package rentalin.lf.com.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class DBContentProvider extends ContentProvider {

    public static final int ENTRADA = 1;

    public static final int VIDEO = 2;

    private static final String cAuthority = DBContract.CONTENT_AUTHORITY;

    /**
     * Only the bare table paths are registered. A URI with a row id appended, such as the ones
     * insert returns, gets NO_MATCH and reaches each method's default branch.
     */
    public static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sUriMatcher.addURI(cAuthority, DBContract.ENTRADA, ENTRADA);
        sUriMatcher.addURI(cAuthority, DBContract.VIDEO, VIDEO);
    }

    private DBHandler dbHandler;

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // getInstance only builds the helper; the database file is opened, or created, on the
        // first getWritableDatabase call made by a CRUD method.
        dbHandler = DBHandler.getInstance(getContext());
        return true;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case ENTRADA:
                // Yields a directory type such as vnd.android.cursor.dir/entrada; no item type is
                // ever returned because no single-row URI is matched.
                return DBContract.MIME_DIR + "/" + DBContract.ENTRADA;
            case VIDEO:
                return DBContract.MIME_DIR + "/" + DBContract.VIDEO;
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        int matchType = sUriMatcher.match(uri);
        // The writable handle is used for reads as well, and the field is simply overwritten on
        // every call.
        db = dbHandler.getWritableDatabase();
        switch (matchType) {
            case ENTRADA:
                // The sort order string becomes the ORDER BY text unchanged, so a caller can
                // append a LIMIT to it, as DBWrapper does with id_time DESC LIMIT 100.
                cursor = db.query(DBContract.ENTRADA, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case VIDEO:
                cursor = db.query(DBContract.VIDEO, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                cursor = null;
        }
        return cursor;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        int matchType = sUriMatcher.match(uri);
        db = dbHandler.getWritableDatabase();
        switch (matchType) {
            case ENTRADA:
                // db.insert returns -1 when the row is rejected, for example on a duplicate
                // id_time primary key. Observers are still notified, and the returned URI then
                // ends in /-1.
                long idEntrada = db.insert(DBContract.ENTRADA, null, values);
                // Only insert calls notifyChange; update and delete return their row counts
                // without notifying observers.
                notifyChange(DBContract.Entrada.CONTENT_URI, null);
                return Uri.parse(DBContract.Entrada.CONTENT_URI + "/" + idEntrada);
            case VIDEO:
                long idVideo = db.insert(DBContract.VIDEO, null, values);
                notifyChange(DBContract.Video.CONTENT_URI, null);
                return Uri.parse(DBContract.Video.CONTENT_URI + "/" + idVideo);
            default:
                return uri;
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int matchType = sUriMatcher.match(uri);
        db = dbHandler.getWritableDatabase();
        switch (matchType) {
            case ENTRADA:
                return db.delete(DBContract.ENTRADA, selection, selectionArgs);
            case VIDEO:
                return db.delete(DBContract.VIDEO, selection, selectionArgs);
            default:
                return 0;
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int matchType = sUriMatcher.match(uri);
        db = dbHandler.getWritableDatabase();
        switch (matchType) {
            case ENTRADA:
                return db.update(DBContract.ENTRADA, values, selection, selectionArgs);
            case VIDEO:
                return db.update(DBContract.VIDEO, values, selection, selectionArgs);
            default:
                return 0;
        }
    }

    /**
     * getContext() is null until the provider is attached, so the guard skips the broadcast rather
     * than throwing.
     */
    private void notifyChange(@NonNull Uri uri, @Nullable ContentObserver observer) {
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, observer);
        }
    }

}
