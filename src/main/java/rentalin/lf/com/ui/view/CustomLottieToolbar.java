package rentalin.lf.com.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import rentalin.lf.com.R;

/**
 * A toolbar with a back control and a favourite toggle. The toggle's state is this view's
 * activated state; its Lottie animation runs from off (grey) to on (red).
 */
public class CustomLottieToolbar extends FrameLayout {

    private static final String ANIMATION_FAVOURITE = "favourite.json";

    private final TextView imgBack;
    private final LottieAnimationView lottieAnimation;

    public CustomLottieToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (48 * getResources().getDisplayMetrics().density);

        imgBack = new TextView(context);
        imgBack.setText(R.string.back);
        imgBack.setTextColor(Color.WHITE);
        imgBack.setBackgroundColor(ContextCompat.getColor(context, R.color.thirdColor));
        imgBack.setGravity(Gravity.CENTER);
        imgBack.setPadding(size / 4, 0, size / 4, 0);
        addView(imgBack, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.START | Gravity.CENTER_VERTICAL));

        lottieAnimation = new LottieAnimationView(context);
        lottieAnimation.setAnimation(ANIMATION_FAVOURITE);
        addView(lottieAnimation, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public LottieAnimationView getLottieAnimation() {
        return lottieAnimation;
    }

    public void setOnClickListenerImgBack(View.OnClickListener listener) {
        imgBack.setOnClickListener(listener);
    }

    /**
     * Sets the toggle's state and shows it on the animation: at once when immediate, else by
     * playing the animation towards it.
     */
    public void setLottieActivated(boolean activated, boolean immediate) {
        setActivated(activated);
        if (immediate) {
            lottieAnimation.setProgress(activated ? 1f : 0f);
        } else {
            lottieAnimation.setSpeed(activated ? 1f : -1f);
            lottieAnimation.playAnimation();
        }
    }
}
