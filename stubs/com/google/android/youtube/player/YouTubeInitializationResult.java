// Stand-in for the YouTube player library (it needs a device service, not rebuilt): the stand-in
// player always initializes, so no failure result is ever given.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
