/*
 * Plays one stored video, found through the KEY_VIDEO_ID extra, in an embedded YouTube player and
 * lets the user mark it as a favourite. Player setup is asynchronous: onCreate starts it,
 * onInitializationSuccess cues the video at the saved position, and onLoaded starts playback a
 * second later when the video was playing. currentMillis and isPlaying carry the position and play
 * state across recreation through the saved bundle. On a player error the screen switches to a
 * thumbnail that opens the video through Utils.watchYoutubeVideo.
 */
package rentalin.lf.com.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.squareup.picasso.Picasso;

import rentalin.lf.com.R;
import rentalin.lf.com.database.DBWrapper;
import rentalin.lf.com.databinding.ActivityVideoBinding;
import rentalin.lf.com.model.Video;
import rentalin.lf.com.utils.Constants;
import rentalin.lf.com.utils.Utils;

public class VideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener {

    private static final String KEY_CURRENT_MILLIS = "CURRENT_MILLIS";
    private static final String KEY_IS_PLAYING = "IS_PLAYING";
    /**
     * Without saved state the video starts at 0 ms and plays as soon as it has loaded.
     */
    private static final int DEFAULT_CURRENT_MILLIS = 0;
    private static final boolean DEFAULT_IS_PLAYING = true;

    private int currentMillis;
    private boolean isPlaying;
    private ActivityVideoBinding mBinding;
    private Video video;
    /**
     * Set only in onInitializationSuccess; every other use checks it for null first.
     */
    private YouTubePlayer youtubePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_video);
        // Setup starts here and reports back later through onInitializationSuccess or
        // onInitializationFailure.
        initialize();

        currentMillis = savedInstanceState != null && savedInstanceState.containsKey(KEY_CURRENT_MILLIS)
                ? savedInstanceState.getInt(KEY_CURRENT_MILLIS) : DEFAULT_CURRENT_MILLIS;
        isPlaying = savedInstanceState != null && savedInstanceState.containsKey(KEY_IS_PLAYING)
                ? savedInstanceState.getBoolean(KEY_IS_PLAYING) : DEFAULT_IS_PLAYING;

        // Bundle.getLong returns 0 for a missing key, so a missing key and missing extras both
        // lead to a lookup of id "0".
        Long idTime = getIntent().getExtras() != null ? getIntent().getExtras().getLong(Constants.KEY_VIDEO_ID) : 0;
        video = DBWrapper.getVideo(this, String.valueOf(idTime));
        // Without a matching video there is nothing to play, so the screen closes right away.
        if (video == null) {
            finish();
            return;
        }

        // When the bound layout has no toolbar, the favourite and back buttons are simply not
        // wired.
        if (mBinding.customLottieToolbar != null) {
            mBinding.customLottieToolbar.setLottieActivated(video.isFavourite(), true);
            mBinding.customLottieToolbar.getLottieAnimation().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the opposite of what the toolbar shows, and it is written
                    // to the database at once.
                    boolean newValue = !mBinding.customLottieToolbar.isActivated();
                    mBinding.customLottieToolbar.setLottieActivated(newValue, false);
                    DBWrapper.setVideoFavourite(VideoActivity.this, video.getIdTime(), newValue);
                }
            });
            mBinding.customLottieToolbar.setOnClickListenerImgBack(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        mBinding.imageYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.watchYoutubeVideo(VideoActivity.this, video.getVideoId());
            }
        });
    }

    @Override
    public void onDestroy() {
        if (youtubePlayer != null) youtubePlayer.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On Lollipop and later this plays the reverse of the activity's transition before
        // closing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) finishAfterTransition();
        else finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (youtubePlayer != null) {
            // Position and play state are written only once a player exists; otherwise a recreated
            // screen falls back to the defaults.
            outState.putInt(KEY_CURRENT_MILLIS, youtubePlayer.getCurrentTimeMillis());
            outState.putBoolean(KEY_IS_PLAYING, youtubePlayer.isPlaying());
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        try {
            youtubePlayer = player;
            youtubePlayer.setPlayerStateChangeListener(this);
            // A restored player keeps its own video and position, so only a fresh player is cued,
            // which loads the video without starting it.
            if (!wasRestored) youtubePlayer.cueVideo(video.getVideoId(), currentMillis);
        } catch (IllegalStateException e) {
            // An IllegalStateException from the player leads to a new initialization, which calls
            // back into this method again.
            initialize();
        }

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
    }

    private void initialize() {
        mBinding.youtubeview.initialize(getString(R.string.youtube_key), this);
    }

    private void playVideo() {
        final Handler handler = new Handler();
        // Playback starts 1000 ms after onLoaded, and only if the video was playing when the state
        // was captured, so a paused video stays paused.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isPlaying && youtubePlayer != null) youtubePlayer.play();
                } catch (IllegalStateException e) {
                    initialize();
                }
            }
        }, 1000);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoaded(String s) {
        playVideo();
    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onVideoEnded() {
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
        // Checking visibility keeps the fallback to a single run, because after the first error
        // the player view is gone.
        if (mBinding.youtubeview.getVisibility() == View.VISIBLE) {
            // The video opens outside at once, and the thumbnail left on screen reopens it through
            // the click listener set in onCreate.
            Utils.watchYoutubeVideo(this, video.getVideoId());
            mBinding.youtubeview.setVisibility(View.GONE);
            mBinding.imageYoutube.setVisibility(View.VISIBLE);
            mBinding.imgPlay.setVisibility(View.VISIBLE);
            Picasso.with(this).load(video.getUrlImage()).into(mBinding.imageYoutube);
        }
    }
}
