/*
 * Static helpers that parse feed dates, store simple preference values and open external
 * activities. Each date parser cuts a fixed number of characters from the start or end of the raw
 * text, then parses the rest with the matching Constants formatter. The preference helpers read
 * and write the file named APP_TAG. The launch helpers first try an app-specific URI and fall back
 * to a web URL when no activity handles it.
 */
package rentalin.lf.com.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Date;

public class Utils {

    public static Date dateFormatNBA(String dateInText) {
        // Stays null, and is returned as null, when the input is null, shorter than the cut, or
        // fails to parse, because the catch swallows every Exception. The other parsers follow the
        // same rule.
        Date fecha = null;
        int EXTRA_DATE_NBA = 5;
        try {
            // Drops five leading characters, for example "Tue, ", which leaves "day month year
            // time zone" for formaterNBA.
            String dateParser = dateInText.substring(EXTRA_DATE_NBA, dateInText.length());

            fecha = Constants.formaterNBA.parse(dateParser);
        } catch (Exception e) {
        }
        return fecha;
    }

    public static Date dateFormatYahoo(String dateInText) {
        Date fecha = null;
        int EXTRA_DATE_YAHOO = 4;
        try {
            // Cuts five characters from the front and four from the end, for example "Tue, " and "
            // EDT". formaterYahoo has no zone field, so the time that is left is read in the
            // device's default time zone.
            String dateParser = dateInText.substring(5, dateInText.length() - EXTRA_DATE_YAHOO);

            fecha = Constants.formaterYahoo.parse(dateParser);
        } catch (Exception e) {
        }
        return fecha;
    }

    public static Date dateFormatVideoYoutube(String dateInText) {
        Date fecha = null;
        int EXTRA_DATE_VIDEO_YOUTUBE = 5;
        try {
            // Removes the last five characters, for example ".000Z". The remaining
            // "yyyy-MM-ddTHH:mm:ss" text is read in the default time zone because the pattern has
            // no zone.
            String dateParser = dateInText.substring(0, dateInText.length() - EXTRA_DATE_VIDEO_YOUTUBE);

            fecha = Constants.formaterVideoYoutube.parse(dateParser);
        } catch (Exception e) {
        }
        return fecha;
    }

    public static Date dateFormatNFL(String dateInText) {
        Date fecha = null;
        int EXTRA_DATE_NFL = 1;
        try {
            // Drops one trailing character, for example "Z". The time is then read as local time,
            // since formaterVideoNFL has no zone field.
            String dateParser = dateInText.substring(0, dateInText.length() - EXTRA_DATE_NFL);

            fecha = Constants.formaterVideoNFL.parse(dateParser);
        } catch (Exception e) {
        }
        return fecha;
    }

    public static Date dateFormatMarca(String dateInText) {
        Date fecha = null;
        int EXTRA_DATE_MARCA = 5;
        try {
            // Same cut as dateFormatNBA: it skips a five-character weekday prefix before parsing
            // with a zone-aware pattern.
            String dateParser = dateInText.substring(EXTRA_DATE_MARCA, dateInText.length());

            fecha = Constants.formaterMarca.parse(dateParser);
        } catch (Exception e) {
        }
        return fecha;
    }

    public static Date dateFormatNewsapi(String dateInText) {
        Date fecha = null;
        int EXTRA_DATE_NEWSAPI = 1;
        try {
            // Drops one trailing character before parsing with a pattern that has no zone, so the
            // result is local time.
            String dateParser = dateInText.substring(0, dateInText.length() - EXTRA_DATE_NEWSAPI);

            fecha = Constants.formaterNewsapi.parse(dateParser);
        } catch (Exception e) {
        }
        return fecha;
    }

    //Metodo estatico para guardar preferencias del tipo int
    public static void guardarPreferenciaInteger(Context context, String key, int value) {
        // Opens the APP_TAG file, not NAME_SHAREDPREFERENCES, so these values are not visible
        // through PreferencesHelper.
        SharedPreferences prefe = context.getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefe.edit();

        editor.putInt(key, value);
        // apply() commits to memory at once and writes to disk in the background without reporting
        // failure.
        editor.apply();
    }

    //Metodo estatico para guardar preferencias del tipo boolean
    public static void guardarPreferenciaBoolean(Context context, String key, boolean value) {
        SharedPreferences prefe = context.getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefe.edit();

        editor.putBoolean(key, value);
        editor.apply();
    }

    //Metodo estatico para obtener preferencias del tipo int
    public static int obtenerPreferenciaInteger(Context context, String key, int defaultValue) {
        SharedPreferences prefe = context.getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
        // Returns defaultValue when the key is missing. If the key holds a non-int value,
        // SharedPreferences throws ClassCastException.
        return prefe.getInt(key, defaultValue);
    }

    //Metodo estatico para obtener preferencias del tipo boolean
    public static boolean obtenerPreferenciaBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefe = context.getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
        return prefe.getBoolean(key, defaultValue);
    }

    public static void watchYoutubeVideo(Context context, String id) {
        // The vnd.youtube scheme is handled by an installed YouTube app. If none is present,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // This fallback is not inside a try, so it throws to the caller if no browser can open
            // the web URL either.
            context.startActivity(webIntent);
        }
    }

    public static void goToPlayStore(Context context) {
        try {
            // The market scheme opens the Play Store app. When that is absent, the https store
            // page is opened instead, and that call is not guarded.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=rentalin.lf.com.panthersnews")));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=rentalin.lf.com.panthersnews")));
        }
    }

    public static void sendEmail(Context context, String sendBy, String emailChooserTitle) {
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps. sendBy becomes the
        // subject line.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@apps.example",null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, sendBy);
        // Wrapping the intent in a chooser makes the system ask for an app each time, using
        // emailChooserTitle as the dialog title.
        context.startActivity(Intent.createChooser(emailIntent, emailChooserTitle));
    }
}
