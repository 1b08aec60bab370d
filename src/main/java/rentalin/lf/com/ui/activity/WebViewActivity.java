/*
 * Opens the link of one stored news entry, found through the KEY_ITEM_ID extra, in an in-app
 * WebView with a progress bar and a favourite toggle. onCreate wires the toolbar and the WebView,
 * reads the entry, loads its link and then shows a one-time spotlight hint over the favourite
 * icon. The hint is skipped once a preference marks it as seen, and that preference is set when
 * the spotlight ends. Back steps through the WebView's own history before leaving the screen.
 */
package rentalin.lf.com.ui.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.takusemba.spotlight.OnSpotlightEndedListener;
import com.takusemba.spotlight.OnSpotlightStartedListener;
import com.takusemba.spotlight.SimpleTarget;
import com.takusemba.spotlight.Spotlight;

import rentalin.lf.com.R;
import rentalin.lf.com.database.DBWrapper;
import rentalin.lf.com.databinding.ActivityWebViewBinding;
import rentalin.lf.com.model.Item;
import rentalin.lf.com.utils.Constants;
import rentalin.lf.com.utils.PreferencesHelper;

public class WebViewActivity extends Activity {

    private Item mItem;
    private ActivityWebViewBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        mBinding.progressBar.getIndeterminateDrawable().setColorFilter(
                Color.rgb(55, 146, 226), PorterDuff.Mode.MULTIPLY);

        mBinding.customLottieToolbar.setOnClickListenerImgBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Each progress update shows the bar again and raises it above the page, so it
                // reappears for every new page load or redirect.
                mBinding.progressBar.setVisibility(View.VISIBLE);
                mBinding.progressBar.bringToFront();
                mBinding.progressBar.setProgress(progress);
                // From 95 on the bar is hidden, so it disappears slightly before the page reports
                // 100.
                if (progress >= 95) mBinding.progressBar.setVisibility(View.GONE);
            }
        });

        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        // On API 16 and later, scripts in file URLs may not read other file URLs or content from
        // any other origin, while pages still run JavaScript.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBinding.webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mBinding.webview.getSettings().setAllowFileAccessFromFileURLs(false);
        }

        // A missing key or missing extras give 0, which leads to a lookup of id "0" and usually to
        // finishing below.
        Long idTime = getIntent().getExtras() != null ? getIntent().getExtras().getLong(Constants.KEY_ITEM_ID) : 0;
        mItem = DBWrapper.getEntrada(this, String.valueOf(idTime));
        // The screen closes before anything touches mItem when no stored entry matches the id.
        if (mItem == null) {
            finish();
            return;
        }
        gotoPage(mItem.getLink());

        mBinding.customLottieToolbar.setLottieActivated(mItem.isFavourite(), true);
        mBinding.customLottieToolbar.getLottieAnimation().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of what the toolbar shows, and it is saved to the
                // database at once.
                boolean newValue = !mBinding.customLottieToolbar.isActivated();
                mBinding.customLottieToolbar.setLottieActivated(newValue, false);
                DBWrapper.setEntradaFavourite(WebViewActivity.this, mItem.getIdTime(), newValue);
            }
        });
        showCoachMark();
    }

    private void showCoachMark() {
        // The hint runs only while the preference is still false; once it is true this returns at
        // once.
        if (PreferencesHelper.getInstance().getShowCoachMarkWebView()) return;
        // Waiting for a layout pass gives the favourite icon a real position and size to aim the
        // spotlight at.
        mBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists only from API 16, so older devices
                        // use the deprecated name; removing the listener makes the hint run once
                        // per screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mBinding.getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        int[] location = new int[2];
                        mBinding.customLottieToolbar.getLottieAnimation().getLocationInWindow(location);
                        // Example: an icon at (900, 40) that is 96 by 96 gives a centre of (948,
                        // 88), and the spotlight circle of radius 80f is drawn around that point.
                        int x = location[0] + mBinding.customLottieToolbar.getLottieAnimation().getWidth() / 2;
                        int y = location[1] + mBinding.customLottieToolbar.getLottieAnimation().getHeight() / 2;

                        SimpleTarget target = new SimpleTarget.Builder(WebViewActivity.this)
                                .setPoint(x, y)
                                .setRadius(80f)
                                .setTitle(getString(R.string.favs))
                                .setDescription(getString(R.string.favsDescription))
                                .build();
                        Spotlight.with(WebViewActivity.this)
                                .setOverlayColor(ContextCompat.getColor(WebViewActivity.this, R.color.transparentBlack))
                                .setDuration(1500L)
                                .setAnimation(new DecelerateInterpolator(2f))
                                .setClosedOnTouchedOutside(true)
                                .setTargets(target)
                                .setOnSpotlightStartedListener(new OnSpotlightStartedListener() {
                                    @Override
                                    public void onStarted() {
                                    }
                                })
                                .setOnSpotlightEndedListener(new OnSpotlightEndedListener() {
                                    @Override
                                    public void onEnded() {
                                        // Only an ended spotlight counts as seen; leaving the
                                        // screen before it ends shows the hint again next time.
                                        PreferencesHelper.getInstance().setShowCoachMarkWebView(true);
                                    }
                                })
                                .start();
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mBinding.webview.canGoBack()) mBinding.webview.goBack();
        else super.onBackPressed();
    }

    private void gotoPage(String url) {
        mBinding.webview.getSettings().setBuiltInZoomControls(true);
        // History starts at the entry's own link, so once the user is back on that page, back
        // closes the screen.
        mBinding.webview.clearHistory();
        mBinding.webview.setWebViewClient(new Callback());
        mBinding.webview.loadUrl(url);
    }

    /**
     * Returning false from both overloads keeps every link inside this WebView instead of handing
     * it to another app; the request-based overload is used on newer versions.
     */
    private class Callback extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        @RequiresApi(Build.VERSION_CODES.N_MR1)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }
    }
}
