// Stand-in for the YouTube player library (it needs a device service, not rebuilt): the activity
// base that hosts a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
