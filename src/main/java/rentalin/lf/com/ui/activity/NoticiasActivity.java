/*
 * Shows a list of news entries kept in a local database, refreshes it from one or two RSS feeds,
 * and shows banner, interstitial and rewarded video ads. A fetch always begins with the NBA feed,
 * and its success or error listener then requests the Yahoo feed when that URL is set. The last
 * step reloads the list from the database, so the screen shows only what processXml stored. Both
 * feed requests carry REQUEST_TAG on the shared Volley queue, which lets a new fetch, an error or
 * onStop cancel whatever is pending. Resumes with a loaded ad are counted and the count is
 * persisted, so the every-second-time rule carries over between launches.
 */
package rentalin.lf.com.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import rentalin.lf.com.BuildConfig;
import rentalin.lf.com.R;
import rentalin.lf.com.adapter.NoticiasAdapter;
import rentalin.lf.com.database.DBWrapper;
import rentalin.lf.com.databinding.ActivityNoticiasBinding;
import rentalin.lf.com.model.Item;
import rentalin.lf.com.model.Rss;
import rentalin.lf.com.utils.Constants;
import rentalin.lf.com.utils.Utils;
import rentalin.lf.com.volley.CustomStringObjectRequest;
import rentalin.lf.com.volley.VolleyS;

import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.core.Persister;

public class NoticiasActivity extends ToolbarActivity {

    /**
     * Tag shared by both feed requests and also used as the log tag; cancelAll with it drops
     * whichever of the two is pending.
     */
    private static final String REQUEST_TAG = "MainActivityStringOK";

    /**
     * Queue that received the last request; it stays null until the first fetch, which is why each
     * cancel checks it first.
     */
    private RequestQueue mQueue;
    private NoticiasAdapter noticiasAdapter;

    private RewardedVideoAd mVideoBonificadoAd;
    private ActivityNoticiasBinding mBinding;
    /**
     * Number of resumes seen with a loaded ad, persisted under TAG_CANT_INTERSTICIALES; its parity
     * decides whether an ad is shown.
     */
    private int cantidadIntersticiales;
    /**
     * Entries last read from the database; each reload replaces the whole list instead of merging
     * into it.
     */
    private List<Item> noticias;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_noticias);
        // The ads SDK is initialized before the banner, rewarded video and interstitial below send
        // their first requests.
        MobileAds.initialize(this, getString(R.string.app_id));
        initAdBanner();
        setToolbar(false);
        // Fills the list from the database right away; an empty database starts the first network
        // fetch from here.
        initRecyclerView();
        initVideoBonificadoAd();
        initIntersticial();
        // Called after initRecyclerView has read the entries, so anything removed here stays on
        // screen until the next reload.
        DBWrapper.deleteOldEntradas(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoBonificadoAd.resume(this);
        // Every resume, including the first one after onCreate, can count toward the ad rhythm;
        // ads still loading at that moment are not counted.
        imprimirIntersticial();
    }

    @Override
    public void onPause() {
        mVideoBonificadoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending tagged requests are cancelled on stop, so their listeners do not reload the list
        // while the activity is not visible. onRestart starts the cancelled fetch again.
        cancelarRequest();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A cancelled request calls no listener, so a spinner still on marks a fetch to run again.
        if (mBinding.swipeRefreshLayout.isRefreshing()) obtenerDatos();
    }

    @Override
    public void onDestroy() {
        mVideoBonificadoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        setColorIcons(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuFavs:
                startActivity(new Intent(this, FavoritosActivity.class));
                return true;
            case R.id.menuUpdate:
                // Turning the spinner on before fetching lets onRestart pick the fetch up again if
                // the activity stops midway; the final reload turns it off.
                mBinding.swipeRefreshLayout.setRefreshing(true);
                obtenerDatos();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setColorIcons(Menu menu) {
        Drawable itemRefresh = menu.findItem(R.id.menuUpdate).getIcon();
        if (itemRefresh != null) {
            // mutate gives this icon its own drawable state, so the colour filter does not tint
            // other places that share the same icon resource.
            itemRefresh.mutate();
            itemRefresh.setColorFilter(getResources().getColor(R.color.thirdColor), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void initVideoBonificadoAd() {
        mVideoBonificadoAd = MobileAds.getRewardedVideoAdInstance(this);
        mVideoBonificadoAd.loadAd(getString(R.string.videoBonificado), new AdRequest.Builder().build());
    }

    private void initIntersticial() {
        // Read with -1 as the fallback, so when nothing is stored yet the first counted resume
        // raises it to 0, which is even, and an ad is shown at once.
        cantidadIntersticiales = Utils.obtenerPreferenciaInteger(this, Constants.TAG_CANT_INTERSTICIALES, -1);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intersticial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading a new ad as soon as one closes keeps an interstitial ready for a later
                // resume; the same InterstitialAd object is reused.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void initAdBanner() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mBinding.adView.loadAd(adRequest);
    }

    private void initRecyclerView() {
        initSwipeRefreshLayout();
        mBinding.recyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.recyclerview.setLayoutManager(linearLayoutManager);
        // true: an empty database schedules a fetch instead of leaving an empty list on screen.
        cargarDatosRecyclerView(true);
    }

    private void initSwipeRefreshLayout() {
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                obtenerDatos();
            }
        });
    }

    private void cargarDatosRecyclerView(boolean obtenerSiVacio) {
        // A fresh adapter on each call means a reload replaces the previous rows rather than
        // appending to them.
        noticiasAdapter = new NoticiasAdapter(this);
        mBinding.recyclerview.setAdapter(noticiasAdapter);
        noticias = DBWrapper.getEntradas(this);
        llenarRecyclerView(obtenerSiVacio);
    }

    private void llenarRecyclerView(boolean obtenerSiVacio) {
        // After a fetch obtenerSiVacio is false, so an empty database still ends here and stops
        // the spinner instead of fetching again in a loop.
        if (noticias.size() > 0 || !obtenerSiVacio) {
            // Order comes from Item's own compareTo, and entries from both feeds are mixed into
            // one sorted list.
            Collections.sort(noticias);
            noticiasAdapter.agregarNoticias(noticias);
            mBinding.swipeRefreshLayout.setRefreshing(false);
        } else {
            final Handler handler = new Handler();
            final Handler handlerDelay2 = new Handler();
            // The spinner turns on about 100 ms after an empty list is found, and the fetch starts
            // about 500 ms after that, roughly 600 ms in total.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding.swipeRefreshLayout.setRefreshing(true);
                    handlerDelay2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            obtenerDatos();
                        }
                    }, 500);
                }
            }, 100);
        }
    }

    private void obtenerDatos() {
        obtenerDatosNba();
    }

    private void obtenerDatosNba() {
        // Cancelling a chain still running makes a second refresh restart from the NBA feed
        // instead of running two chains side by side.
        if (mQueue != null) mQueue.cancelAll(REQUEST_TAG);
        mQueue = VolleyS.getInstance(getApplicationContext()).getRequestQueue();
        CustomStringObjectRequest request = new CustomStringObjectRequest(Request.Method.GET, BuildConfig.API_URL_NBA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        processXml(response);
                        // The Yahoo feed is requested whether the NBA feed succeeded or failed, so
                        // one feed failing does not block the other.
                        obtenerDatosYahoo();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                processError(error);
                obtenerDatosYahoo();
            }
        });
        request.setTag(REQUEST_TAG);
        mQueue.add(request);
    }

    private void obtenerDatosYahoo() {
        String urlYahoo = BuildConfig.API_URL_YAHOO;
        // With an empty Yahoo URL the chain ends right after the NBA feed and goes straight to the
        // reload.
        if (!urlYahoo.isEmpty()) {
            if (mQueue != null) mQueue.cancelAll(REQUEST_TAG);
            mQueue = VolleyS.getInstance(getApplicationContext()).getRequestQueue();
            CustomStringObjectRequest request = new CustomStringObjectRequest(Request.Method.GET, urlYahoo,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            processXml(response);
                            // false: the list is rebuilt from the database and the spinner stops,
                            // even if the feed stored nothing.
                            cargarDatosRecyclerView(false);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    processError(error);
                    cargarDatosRecyclerView(false);
                }
            });
            request.setTag(REQUEST_TAG);
            mQueue.add(request);
        } else {
            cargarDatosRecyclerView(false);
        }
    }

    private void cancelarRequest() {
        if (mQueue != null) mQueue.cancelAll(REQUEST_TAG);
    }

    /**
     * Parses the RSS text with Simple XML into Rss and stores each channel item; the screen
     * changes only later, when the chain reloads from the database.
     */
    public void processXml(String result) {
        try {
            Persister serializer = new Persister();
            Rss rss = serializer.read(Rss.class, result);
            List<Item> newItems = rss.getChannel().getItems();
            for (Item itemNoticia : newItems) {
                // Only this one encoded apostrophe entity is turned back into a character in
                // titles.
                itemNoticia.setTitle(itemNoticia.getTitle().replace("&#039;", "'"));
                if (itemNoticia.getContent() != null) itemNoticia.serializarArticle();
                // The publish time in milliseconds becomes the entry's key, so two items with the
                // same pubDate map to the same key.
                long idTime = Utils.dateFormatNBA(itemNoticia.getPubDate()).getTime();
                DBWrapper.saveEntrada(this, String.valueOf(idTime), itemNoticia.getTitle(), itemNoticia.getLink(),
                        itemNoticia.getUrlImage(), 0);
            }
        } catch (Exception e) {
            // The try covers the whole loop, so a parse error or an item that fails partway stops
            // the rest of the feed, while items saved before it stay in the database.
            Log.i(REQUEST_TAG, "EXC: " + e);
        }
    }

    public void processError(VolleyError error) {
        // The error listeners chain on after this call, so cancelling here does not stop the next
        // feed from being requested.
        cancelarRequest();
    }

    private void imprimirIntersticial() {
        // Nothing is counted while neither ad has loaded yet.
        if (!mVideoBonificadoAd.isLoaded() && !mInterstitialAd.isLoaded()) {
            Log.i(REQUEST_TAG, "NO CARGADO");
        } else {
            // An ad is shown only on every second resume with a loaded ad
            cantidadIntersticiales++;
            // Example: a stored 3 becomes 4, which is even, so an ad is shown; the next counted
            // resume gives 5 and only logs.
            if (cantidadIntersticiales % 2 == 0) showVideoOrInterstitial();
            else Log.i(REQUEST_TAG, "CARGADO - NO GOMA");
            // Saved after every counted resume so the alternation continues after a restart of the
            // app.
            Utils.guardarPreferenciaInteger(this, Constants.TAG_CANT_INTERSTICIALES, cantidadIntersticiales);
        }
    }

    private void showVideoOrInterstitial() {
        // The rewarded video wins when both ads are loaded; the interstitial is the fallback.
        if (mVideoBonificadoAd.isLoaded()) {
            Log.i(REQUEST_TAG, "VIDEO CARGADO");
            mVideoBonificadoAd.show();
            // After it is shown, the rewarded ad is replaced by a fresh instance that immediately
            // starts loading the next video.
            mVideoBonificadoAd = null;
            initVideoBonificadoAd();
        } else {
            Log.i(REQUEST_TAG, "INTERSTICIAL CARGADO");
            mInterstitialAd.show();
        }
    }
}
