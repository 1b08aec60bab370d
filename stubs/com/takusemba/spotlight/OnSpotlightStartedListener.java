// Stand-in for the Spotlight coach-mark library (not served): only what the app calls.
package com.takusemba.spotlight;

public interface OnSpotlightStartedListener {
    void onStarted();
}
