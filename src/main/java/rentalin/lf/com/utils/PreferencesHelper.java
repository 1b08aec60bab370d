/*
 * Lazily builds a single shared wrapper around a private SharedPreferences file, using the
 * Application instance as its context. It reads, writes and removes one boolean coach-mark flag.
 * Writes go through apply(), which updates memory at once and writes to disk in the background.
 */
package rentalin.lf.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import rentalin.lf.com.Application;

/**
 * PreferencesHelper that works on top of SharedPreferences
 */
public class PreferencesHelper {

    private static final String KEY_SHOW_COACH_MARK_WEB_VIEW = "SHOW_COACH_MARK_WEB_VIEW";

    private static PreferencesHelper mInstance;

    private SharedPreferences mPreferences;

    private PreferencesHelper(Context context) {
        mPreferences = context.getSharedPreferences(Constants.NAME_SHAREDPREFERENCES, Context.MODE_PRIVATE);
    }

    public static PreferencesHelper getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each building an instance.
        if (null == mInstance) {
            synchronized (PreferencesHelper.class) {
                if (null == mInstance) {
                    mInstance = new PreferencesHelper(Application.getInstance());
                }
            }
        }

        return mInstance;
    }

    public boolean getShowCoachMarkWebView() {
        // Gives false when the key is absent, including right after cleanShowCoachMarkWebView.
        return mPreferences.getBoolean(KEY_SHOW_COACH_MARK_WEB_VIEW, false);
    }

    public void setShowCoachMarkWebView(boolean showCoachMarkWebView) {
        mPreferences.edit().putBoolean(KEY_SHOW_COACH_MARK_WEB_VIEW, showCoachMarkWebView).apply();
    }

    public void cleanShowCoachMarkWebView() {
        mPreferences.edit().remove(KEY_SHOW_COACH_MARK_WEB_VIEW).apply();
    }
}
