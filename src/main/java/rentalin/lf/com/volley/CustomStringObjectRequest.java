package rentalin.lf.com.volley;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A request whose response body is read as text, such as an RSS feed.
 */
public class CustomStringObjectRequest extends StringRequest {

    public CustomStringObjectRequest(int method, String url, Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
