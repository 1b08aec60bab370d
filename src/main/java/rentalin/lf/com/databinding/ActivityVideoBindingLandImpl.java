/*
 * Landscape binding of activity_video; it only passes its arguments to the parent, which finds the
 * views.
 */
package rentalin.lf.com.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-land/activity_video.
 */
public class ActivityVideoBindingLandImpl extends ActivityVideoBinding {

    public ActivityVideoBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
