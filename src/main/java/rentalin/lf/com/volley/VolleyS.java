/*
 * Creates one Volley request queue lazily, on the first getInstance call, and hands out the same
 * queue after that. The context passed on later calls is ignored.
 */
package rentalin.lf.com.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue.
 */
public class VolleyS {

    private static VolleyS mInstance;

    private final RequestQueue mRequestQueue;

    private VolleyS(Context context) {
        // Uses the application context, so the queue does not keep the first caller's activity
        // alive.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleyS getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleyS(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
