// Stand-in for the 3.x data-binding runtime (not served): only what the app calls.
package android.databinding;

import android.view.View;

/**
 * Maps a layout id and its inflated root to the binding class written for that layout.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}
