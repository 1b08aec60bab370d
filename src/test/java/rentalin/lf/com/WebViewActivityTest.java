/*
 * Opens the entry web view with an id extra after saving the entry to the store. Each open builds
 * a new activity, so only the store and the preferences carry state from one open to the next.
 */
package rentalin.lf.com;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import rentalin.lf.com.database.DBWrapper;
import rentalin.lf.com.ui.activity.WebViewActivity;
import rentalin.lf.com.ui.view.CustomLottieToolbar;
import rentalin.lf.com.utils.Constants;
import rentalin.lf.com.utils.PreferencesHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTest {

    /**
     * Ids are publication times in milliseconds; this one is Tue 05 Mar 2019 18:30 UTC.
     */
    private static final long ID = 1551810600000L;

    private WebViewActivity open(long id) {
        Intent intent = new Intent(app, WebViewActivity.class).putExtra(Constants.KEY_ITEM_ID, id);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static ViewGroup decor(WebViewActivity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Test
    public void openingAnEntryLoadsItsLinkGoesBackThroughItsPagesAndTheToggleStoresItsFavourite() {
        saveEntrada(ID, "news", 0);
        WebViewActivity activity = open(ID);
        WebView webview = (WebView) activity.findViewById(R.id.webview);
        // The saved entry's link is built from its id, so the web view must load exactly that
        // address.
        assertEquals("http://news.example/" + ID, shadowOf(webview).getLastLoadedUrl());

        CustomLottieToolbar toolbar = (CustomLottieToolbar) activity.findViewById(R.id.customLottieToolbar);
        assertFalse(toolbar.isActivated());
        toolbar.getLottieAnimation().performClick();
        assertTrue(toolbar.isActivated());
        assertTrue(DBWrapper.getEntrada(app, String.valueOf(ID)).isFavourite());
        toolbar.getLottieAnimation().performClick();
        assertFalse(DBWrapper.getEntrada(app, String.valueOf(ID)).isFavourite());

        shadowOf(webview).pushEntryToHistory("http://news.example/" + ID);
        shadowOf(webview).pushEntryToHistory("http://news.example/next");
        // With two pages in history, back steps the web view back once instead of finishing.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webview).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // The toolbar's first child finishes the activity directly.
        toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void coachMarkShowsOnTheFirstOpenOnlyAndIsRememberedWhenItEnds() {
        saveEntrada(ID, "news", 0);
        WebViewActivity first = open(ID);
        int withOverlay = decor(first).getChildCount();
        // The coach-mark overlay is the last view added to the decor, with the title as its first
        // child and the description as its second.
        ViewGroup overlay = (ViewGroup) decor(first).getChildAt(withOverlay - 1);
        assertEquals(first.getString(R.string.favs), ((TextView) overlay.getChildAt(0)).getText());
        assertEquals(first.getString(R.string.favsDescription), ((TextView) overlay.getChildAt(1)).getText());
        // This flag reads false while the coach mark is up and true once it has ended.
        assertFalse(PreferencesHelper.getInstance().getShowCoachMarkWebView());

        overlay.performClick();
        assertTrue(PreferencesHelper.getInstance().getShowCoachMarkWebView());
        assertEquals(withOverlay - 1, decor(first).getChildCount());

        // A second open finds the flag set and adds no overlay.
        assertEquals(withOverlay - 1, decor(open(ID)).getChildCount());
    }

    @Test
    public void anUnknownIdClosesTheScreen() {
        assertTrue(open(42L).isFinishing());
    }
}
