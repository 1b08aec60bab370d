// Stand-in for the Spotlight coach-mark library (not served): start() lays an overlay in the
// overlay colour over the activity, with each target's title and description below its point.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Spotlight {

    private final Activity mActivity;
    private int mOverlayColor;
    private long mDuration;
    private TimeInterpolator mAnimation;
    private boolean mClosedOnTouchedOutside;
    private SimpleTarget[] mTargets = new SimpleTarget[0];
    private OnSpotlightStartedListener mStartedListener;
    private OnSpotlightEndedListener mEndedListener;

    private Spotlight(Activity activity) {
        mActivity = activity;
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    public Spotlight setOverlayColor(int overlayColor) {
        mOverlayColor = overlayColor;
        return this;
    }

    public Spotlight setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public Spotlight setAnimation(TimeInterpolator animation) {
        mAnimation = animation;
        return this;
    }

    public Spotlight setClosedOnTouchedOutside(boolean closedOnTouchedOutside) {
        mClosedOnTouchedOutside = closedOnTouchedOutside;
        return this;
    }

    public Spotlight setTargets(SimpleTarget... targets) {
        mTargets = targets;
        return this;
    }

    public Spotlight setOnSpotlightStartedListener(OnSpotlightStartedListener listener) {
        mStartedListener = listener;
        return this;
    }

    public Spotlight setOnSpotlightEndedListener(OnSpotlightEndedListener listener) {
        mEndedListener = listener;
        return this;
    }

    public void start() {
        final ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        final LinearLayout overlay = new LinearLayout(mActivity);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setBackgroundColor(mOverlayColor);
        for (SimpleTarget target : mTargets) {
            // Each target overwrites the padding, so only the last target's point places the
            // texts, and every target's texts show together. The library shows targets one at a
            // time and draws a circle at each point; this stub draws none.
            overlay.setPadding(0, (int) (target.y + target.radius), 0, 0);
            addText(overlay, target.title);
            addText(overlay, target.description);
        }
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mClosedOnTouchedOutside) return;
                decor.removeView(overlay);
                if (mEndedListener != null) mEndedListener.onEnded();
            }
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setAlpha(0f);
        overlay.animate().alpha(1f).setDuration(mDuration).setInterpolator(mAnimation);
        if (mStartedListener != null) mStartedListener.onStarted();
    }

    private void addText(LinearLayout overlay, CharSequence text) {
        TextView textView = new TextView(mActivity);
        textView.setTextColor(0xFFFFFFFF);
        textView.setText(text);
        overlay.addView(textView);
    }
}
