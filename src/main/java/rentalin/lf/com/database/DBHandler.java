/*
 * Opens and versions the app's SQLite file through one shared SQLiteOpenHelper. The table
 * definitions live in static String fields, and reflection drives their execution: execSQLFields
 * runs every field whose name contains SQL_CREATE or SQL_DELETE. Adding a table therefore means
 * adding a field with the right name. onCreate creates the tables, and onUpgrade drops them only
 * when the stored version is 1. Every CREATE uses IF NOT EXISTS, so running creation twice changes
 * nothing.
 */
package rentalin.lf.com.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;

public class DBHandler extends SQLiteOpenHelper {

    private static final String DBNAME = "ExampleNewsPanthers.db";

    private static final int DATABASE_VERSION = 3;

    /**
     * Set lazily by getInstance and never cleared, so every caller in the process shares one
     * helper.
     */
    private static DBHandler mInstance = null;

    private static final String SQL_CREATE_ENTRADAS =
            "CREATE TABLE IF NOT EXISTS " + DBContract.Entrada.TABLE_NAME + "(" +
                    DBContract.Entrada.COLUMN_NAME_ID_TIME + DBContract.TEXT_TYPE + DBContract.PRIMARY_KEY + DBContract.COMMA_SEP +
                    DBContract.Entrada.COLUMN_NAME_TITULO + DBContract.TEXT_TYPE + DBContract.COMMA_SEP +
                    DBContract.Entrada.COLUMN_NAME_LINK + DBContract.TEXT_TYPE + DBContract.COMMA_SEP +
                    DBContract.Entrada.COLUMN_NAME_URL_IMAGE + DBContract.TEXT_TYPE + DBContract.COMMA_SEP +
                    DBContract.Entrada.COLUMN_NAME_IS_FAVOURITE + DBContract.INTEGER_TYPE +
                    ") ";

    private static final String SQL_CREATE_VIDEOS =
            "CREATE TABLE IF NOT EXISTS " + DBContract.Video.TABLE_NAME + "(" +
                    DBContract.Video.COLUMN_NAME_ID_TIME + DBContract.TEXT_TYPE + DBContract.PRIMARY_KEY + DBContract.COMMA_SEP +
                    DBContract.Video.COLUMN_NAME_VIDEO_ID + DBContract.TEXT_TYPE + DBContract.COMMA_SEP +
                    DBContract.Video.COLUMN_NAME_TITLE + DBContract.TEXT_TYPE + DBContract.COMMA_SEP +
                    DBContract.Video.COLUMN_NAME_DESCRIPTION + DBContract.TEXT_TYPE + DBContract.COMMA_SEP +
                    DBContract.Video.COLUMN_NAME_URL_IMAGE + DBContract.TEXT_TYPE + DBContract.COMMA_SEP +
                    DBContract.Video.COLUMN_NAME_IS_FAVOURITE + DBContract.INTEGER_TYPE +
                    ") ";

    public static final String SQL_DELETE_ENTRADAS = "DROP TABLE IF EXISTS " + DBContract.Entrada.TABLE_NAME;

    public static final String SQL_DELETE_VIDEOS = "DROP TABLE IF EXISTS " + DBContract.Video.TABLE_NAME;

    private DBHandler(Context context) {
        super(context, DBNAME, null, DATABASE_VERSION);
    }

    public static DBHandler getInstance(Context context) {
        if (mInstance == null) {
            // The application context is kept instead of the caller's, so the long-lived singleton
            // does not hold a reference to an Activity.
            mInstance = new DBHandler(context.getApplicationContext());
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            execSQLFields(db, "SQL_CREATE");
        } catch (SQLiteException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only databases at version 1 lose their rows. From version 2 the existing tables are
        // kept, and onCreate just adds any table that is still missing.
        if (oldVersion == 1) {
            recreateDB(db);
        }
        // After recreateDB this runs the CREATE statements a second time, which IF NOT EXISTS
        // turns into no-ops.
        onCreate(db);
    }

    public void recreateDB(SQLiteDatabase db){
        try {
            execSQLFields(db, "SQL_DELETE");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        onCreate(db);
    }

    // Executes the SQL held in every declared field whose name contains criteriaField
    private void execSQLFields(SQLiteDatabase db, String criteriaField){
        // getDeclaredFields returns fields in no guaranteed order, so the two CREATE or two DROP
        // statements may run in either order; each touches a separate table. An SQL error in one
        // statement leaves the loop and skips the rest.
        Field[] declaredFields = getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            if (field.getName().contains(criteriaField)){
                try {
                    // Every field whose name contains the criterion must hold a String of SQL, or
                    // the cast throws. Reading the private static fields succeeds because the call
                    // comes from inside this class, and the instance argument is ignored for
                    // statics.
                    db.execSQL((String) field.get(this));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
