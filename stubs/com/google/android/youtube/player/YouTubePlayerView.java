// Stand-in for the YouTube player library (it needs a device service, not rebuilt): a plain view
// whose player keeps the cued video and a play clock but shows no picture.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The player is handed over once the view is attached to its window.
     */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    private static class Player implements YouTubePlayer {

        private PlayerStateChangeListener mListener;
        private boolean mLoaded;
        private int mPositionMillis;
        private long mPlayingSince = -1;

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            mListener = listener;
        }

        @Override
        public void cueVideo(String videoId, int timeMillis) {
            mLoaded = true;
            mPositionMillis = timeMillis;
            mPlayingSince = -1;
            if (mListener == null) return;
            mListener.onLoading();
            mListener.onLoaded(videoId);
        }

        @Override
        public void play() {
            if (mLoaded && !isPlaying()) mPlayingSince = SystemClock.uptimeMillis();
        }

        @Override
        public boolean isPlaying() {
            return mPlayingSince >= 0;
        }

        @Override
        public int getCurrentTimeMillis() {
            return isPlaying() ? mPositionMillis + (int) (SystemClock.uptimeMillis() - mPlayingSince) : mPositionMillis;
        }

        @Override
        public void release() {
            mPositionMillis = getCurrentTimeMillis();
            mPlayingSince = -1;
        }
    }
}
