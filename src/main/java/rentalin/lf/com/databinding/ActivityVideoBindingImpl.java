/*
 * Portrait binding of activity_video; it adds nothing and takes all its views from the parent's
 * lookups.
 */
package rentalin.lf.com.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_video.
 */
public class ActivityVideoBindingImpl extends ActivityVideoBinding {

    public ActivityVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
