package rentalin.lf.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.google.android.youtube.player.YouTubePlayerView;

import rentalin.lf.com.R;
import rentalin.lf.com.ui.view.CustomLottieToolbar;

/**
 * Binding of layout activity_video, which has a portrait and a landscape variant.
 * customLottieToolbar is null in the landscape one, which has no toolbar.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {

    public final CustomLottieToolbar customLottieToolbar;
    public final ImageView imageYoutube;
    public final ImageView imgPlay;
    public final YouTubePlayerView youtubeview;

    protected ActivityVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        customLottieToolbar = root.findViewById(R.id.customLottieToolbar);
        imageYoutube = root.findViewById(R.id.imageYoutube);
        imgPlay = root.findViewById(R.id.imgPlay);
        youtubeview = root.findViewById(R.id.youtubeview);
    }
}
