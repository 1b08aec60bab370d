// Stand-in for the 3.x data-binding runtime (not served): only what the app calls.
package android.databinding;

import android.view.View;

/**
 * Base of the binding classes: holds the root view of the bound layout.
 */
public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
