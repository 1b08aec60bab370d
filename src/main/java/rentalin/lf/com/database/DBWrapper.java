/*
 * Gives the app static helpers over the two content-provider tables. Each helper builds a
 * selection, its arguments and a sort order, sends them through the ContentResolver to
 * DBContentProvider, and turns each cursor row into an Item or Video model. Rows are keyed by
 * id_time, which also acts as their timestamp; favourites carry 1 in is_favourite and other rows
 * carry 0. List reads cap the row count by appending LIMIT to the sort order, then re-sort by the
 * models' own ordering. The deleteOld methods prune non-favourite rows older than 60 days.
 */
package rentalin.lf.com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import rentalin.lf.com.model.FavouriteItem;
import rentalin.lf.com.model.Item;
import rentalin.lf.com.model.Video;
import rentalin.lf.com.model.nba.Enclosure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DBWrapper {

    private static final long ONE_SECOND = 1000;

    private static final long ONE_MINUTE = ONE_SECOND * 60;

    private static final long ONE_HOUR = ONE_MINUTE * 60;

    private static final long ONE_DAY = ONE_HOUR * 24;

    /**
     * 60 days in milliseconds: 1000 × 60 × 60 × 24 × 60 = 5,184,000,000.
     */
    private static final long LIMIT_DATE = ONE_DAY * 60;

    /**
     * Merges up to 500 favourite entries with up to 500 favourite videos, at most 1000 items, and
     * sorts the mixed list by FavouriteItem's natural ordering.
     */
    public static List<FavouriteItem> getFavoritos(Context context) {
        List<Item> entradaFavoritos = getItemFavoritos(context);
        List<Video> videoFavoritos = getVideoFavoritos(context);
        List<FavouriteItem> allFavoritos = new ArrayList<>();
        allFavoritos.addAll(entradaFavoritos);
        allFavoritos.addAll(videoFavoritos);
        Collections.sort(allFavoritos);
        return allFavoritos;
    }

    public static List<Item> getEntradas(Context context) {
        // The LIMIT rides on the sort order because the provider passes that text through as ORDER
        // BY. The column is typed TEXT, so DESC orders id_time as strings, which matches numeric
        // order only while all values have the same number of digits.
        return getEntradas(context, null, null, DBContract.Entrada.COLUMN_NAME_ID_TIME + " DESC LIMIT 100");
    }

    public static List<Item> getItemFavoritos(Context context) {
        return getEntradas(
                context,
                DBContract.Entrada.COLUMN_NAME_IS_FAVOURITE + " = ? ",
                new String[] {String.valueOf(1)},
                DBContract.Entrada.COLUMN_NAME_ID_TIME + " DESC LIMIT 500"
        );
    }

    /**
     * A null where with null arguments selects every row. The projection is null, so all columns
     * come back and getColumnIndex finds each one by name.
     */
    private static List<Item> getEntradas(Context context, String where, String[] whereArgs, String sortOrder) {
        Cursor cursor = context.getContentResolver().query(
                DBContract.Entrada.CONTENT_URI,
                null,
                where,
                whereArgs,
                sortOrder);
        List<Item> items = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String idTime = cursor.getString(cursor.getColumnIndex(DBContract.Entrada.COLUMN_NAME_ID_TIME));
                String title = cursor.getString(cursor.getColumnIndex(DBContract.Entrada.COLUMN_NAME_TITULO));
                String link = cursor.getString(cursor.getColumnIndex(DBContract.Entrada.COLUMN_NAME_LINK));
                String urlImage = cursor.getString(cursor.getColumnIndex(DBContract.Entrada.COLUMN_NAME_URL_IMAGE));
                int isFavourite = cursor.getInt(cursor.getColumnIndex(DBContract.Entrada.COLUMN_NAME_IS_FAVOURITE));
                // Long.parseLong throws if a stored id_time is not a plain decimal number.
                Item item = new Item(Long.parseLong(idTime), title, link, new Enclosure(urlImage));
                item.setFavourite(isFavourite);
                items.add(item);
            }
            cursor.close();
        }
        // The list is re-sorted by Item's own ordering after the newest-first query, so the final
        // order follows that comparison rather than the SQL one.
        Collections.sort(items);
        return items;
    }

    /**
     * Returns null when no row has this id_time or the resolver returns no cursor; id_time is the
     * primary key, so at most one row can match.
     */
    public static Item getEntrada(Context context, String idTime) {
        Cursor cursor = context.getContentResolver().query(
                DBContract.Entrada.CONTENT_URI,
                null,
                DBContract.Entrada.COLUMN_NAME_ID_TIME + " = ? ",
                new String[] {idTime},
                null);
        Item item = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(DBContract.Entrada.COLUMN_NAME_ID_TIME));
                String titulo = cursor.getString(cursor.getColumnIndex(DBContract.Entrada.COLUMN_NAME_TITULO));
                String link = cursor.getString(cursor.getColumnIndex(DBContract.Entrada.COLUMN_NAME_LINK));
                String urlImage = cursor.getString(cursor.getColumnIndex(DBContract.Entrada.COLUMN_NAME_URL_IMAGE));
                int isFavourite = cursor.getInt(cursor.getColumnIndex(DBContract.Entrada.COLUMN_NAME_IS_FAVOURITE));
                item = new Item(Long.parseLong(id), titulo, link, new Enclosure(urlImage));
                item.setFavourite(isFavourite);
            }
            cursor.close();
        }
        return item;
    }

    public static void saveEntrada(Context context, String id, String titulo, String link, String urlImage, int favourite) {
        // Existence is checked first, so saving an entry that is already stored leaves its row
        // unchanged, including a favourite flag set earlier.
        Item entrada = getEntrada(context, id);
        if (entrada == null) {
            ContentValues values = getEntradaContentValues(id, titulo, link, urlImage, favourite);
            context.getContentResolver().insert(DBContract.Entrada.CONTENT_URI, values);
        }
    }

    public static void setEntradaFavourite(Context context, long idTime, boolean value) {
        ContentValues values = new ContentValues();
        // The boolean is stored as 1 or 0 to match the is_favourite = 1 and = 0 selections used by
        // the other methods.
        values.put(DBContract.Entrada.COLUMN_NAME_IS_FAVOURITE, value ? 1 : 0);
        // The id is compared as its decimal text, e.g. 1500000000000L becomes "1500000000000", and
        // this text must equal the stored string exactly for any row to change.
        context.getContentResolver().update(
                DBContract.Entrada.CONTENT_URI,
                values,
                DBContract.Entrada.COLUMN_NAME_ID_TIME + " = ? ",
                new String[] {String.valueOf(idTime)}
        );
    }

    private static ContentValues getEntradaContentValues(String id, String titulo, String link, String urlImage, int favourite) {
        ContentValues values = new ContentValues();
        values.put(DBContract.Entrada.COLUMN_NAME_ID_TIME, id);
        values.put(DBContract.Entrada.COLUMN_NAME_TITULO, titulo);
        values.put(DBContract.Entrada.COLUMN_NAME_LINK, link);
        values.put(DBContract.Entrada.COLUMN_NAME_URL_IMAGE, urlImage);
        values.put(DBContract.Entrada.COLUMN_NAME_IS_FAVOURITE, favourite);
        return values;
    }

    public static void deleteOldEntradas(Context context) {
        // With now at 1,600,000,000,000 ms the cutoff is 1,594,816,000,000. Rows with a smaller
        // id_time and is_favourite 0 are deleted, and favourites stay at any age. Both sides are
        // compared as text, so the result follows numeric order only when they have the same digit
        // count.
        long limitDate = (new Date().getTime()) - LIMIT_DATE;
        context.getContentResolver().delete(
                DBContract.Entrada.CONTENT_URI,
                DBContract.Entrada.COLUMN_NAME_ID_TIME + " < ? AND " + DBContract.Entrada.COLUMN_NAME_IS_FAVOURITE + " = ? ",
                new String[] {String.valueOf(limitDate), String.valueOf(0)}
        );
    }

    /**
     * Same 500-row cap and newest-first query order as the entry favourites.
     */
    public static List<Video> getVideoFavoritos(Context context) {
        return getVideos(
                context,
                DBContract.Video.COLUMN_NAME_IS_FAVOURITE + " = ? ",
                new String[] {String.valueOf(1)},
                DBContract.Video.COLUMN_NAME_ID_TIME + " DESC LIMIT 500"
        );
    }

    /**
     * There is no existence check here. A duplicate id_time makes the insert fail inside the
     * provider, so the stored row, favourite flag included, stays as it was. New rows start as
     * not favourite (0), so deleteOldVideos can prune them.
     */
    public static void saveVideos(Context context, Video video) {
        ContentValues values = new ContentValues();
        values.put(DBContract.Video.COLUMN_NAME_ID_TIME, video.getIdTime());
        values.put(DBContract.Video.COLUMN_NAME_VIDEO_ID, video.getVideoId());
        values.put(DBContract.Video.COLUMN_NAME_TITLE, video.getTitle());
        values.put(DBContract.Video.COLUMN_NAME_DESCRIPTION, video.getDescription());
        values.put(DBContract.Video.COLUMN_NAME_URL_IMAGE, video.getUrlImage());
        values.put(DBContract.Video.COLUMN_NAME_IS_FAVOURITE, 0);
        context.getContentResolver().insert(DBContract.Video.CONTENT_URI, values);
    }

    public static List<Video> getVideos(Context context) {
        // Unfiltered read of at most 100 videos, highest id_time first before the re-sort.
        return getVideos(context, null, null, DBContract.Video.COLUMN_NAME_ID_TIME + " DESC LIMIT 100");
    }

    /**
     * Public, so callers may pass their own selection. If sortOrder is null, the provider's query
     * gets no ORDER BY and no LIMIT.
     */
    public static List<Video> getVideos(Context context, String where, String[] whereArgs, String sortOrder) {
        Cursor cursor = context.getContentResolver().query(
                DBContract.Video.CONTENT_URI,
                null,
                where,
                whereArgs,
                sortOrder);
        List<Video> videos = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String idTime = cursor.getString(cursor.getColumnIndex(DBContract.Video.COLUMN_NAME_ID_TIME));
                String videoId = cursor.getString(cursor.getColumnIndex(DBContract.Video.COLUMN_NAME_VIDEO_ID));
                String title = cursor.getString(cursor.getColumnIndex(DBContract.Video.COLUMN_NAME_TITLE));
                String description = cursor.getString(cursor.getColumnIndex(DBContract.Video.COLUMN_NAME_DESCRIPTION));
                String urlImage = cursor.getString(cursor.getColumnIndex(DBContract.Video.COLUMN_NAME_URL_IMAGE));
                int isFavourite = cursor.getInt(cursor.getColumnIndex(DBContract.Video.COLUMN_NAME_IS_FAVOURITE));
                Video video = new Video();
                // As with entries, a non-numeric stored id_time makes Long.parseLong throw.
                video.setIdTime(Long.parseLong(idTime));
                video.setVideoId(videoId);
                video.setTitle(title);
                video.setDescription(description);
                video.setUrlImage(urlImage);
                video.setFavourite(isFavourite);
                videos.add(video);
            }
            cursor.close();
        }
        Collections.sort(videos);
        return videos;
    }

    /**
     * The id argument is matched against id_time, not against the video_id column.
     */
    public static Video getVideo(Context context, String id) {
        Cursor cursor = context.getContentResolver().query(
                DBContract.Video.CONTENT_URI,
                null,
                DBContract.Video.COLUMN_NAME_ID_TIME + " = ? ",
                new String[] {id},
                null);
        Video video = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                String idTime = cursor.getString(cursor.getColumnIndex(DBContract.Video.COLUMN_NAME_ID_TIME));
                String videoId = cursor.getString(cursor.getColumnIndex(DBContract.Video.COLUMN_NAME_VIDEO_ID));
                String title = cursor.getString(cursor.getColumnIndex(DBContract.Video.COLUMN_NAME_TITLE));
                String description = cursor.getString(cursor.getColumnIndex(DBContract.Video.COLUMN_NAME_DESCRIPTION));
                String urlImage = cursor.getString(cursor.getColumnIndex(DBContract.Video.COLUMN_NAME_URL_IMAGE));
                int isFavourite = cursor.getInt(cursor.getColumnIndex(DBContract.Video.COLUMN_NAME_IS_FAVOURITE));
                video = new Video();
                video.setIdTime(Long.parseLong(idTime));
                video.setVideoId(videoId);
                video.setTitle(title);
                video.setDescription(description);
                video.setUrlImage(urlImage);
                video.setFavourite(isFavourite);
            }
            cursor.close();
        }
        return video;
    }

    public static void deleteOldVideos(Context context) {
        // Same 60-day cutoff and favourite exemption as deleteOldEntradas, applied to the video
        // table.
        long limitDate = (new Date().getTime()) - LIMIT_DATE;
        context.getContentResolver().delete(
                DBContract.Video.CONTENT_URI,
                DBContract.Video.COLUMN_NAME_ID_TIME + " < ? AND " + DBContract.Video.COLUMN_NAME_IS_FAVOURITE + " = ? ",
                new String[] {String.valueOf(limitDate), String.valueOf(0)}
        );
    }

    /**
     * Changes only is_favourite on the row with this id_time. If no row matches, the update
     * changes nothing and raises no error.
     */
    public static void setVideoFavourite(Context context, long idTime, boolean value) {
        ContentValues values = new ContentValues();
        values.put(DBContract.Video.COLUMN_NAME_IS_FAVOURITE, value ? 1 : 0);
        context.getContentResolver().update(
                DBContract.Video.CONTENT_URI,
                values,
                DBContract.Video.COLUMN_NAME_ID_TIME + " = ? ",
                new String[] {String.valueOf(idTime)});
    }
}
