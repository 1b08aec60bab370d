/*
 * Gives the web view layout's toolbar, progress bar and page view as final fields, each looked up
 * by id under the root once, when the binding is built.
 */
package rentalin.lf.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import rentalin.lf.com.R;
import rentalin.lf.com.ui.view.CustomLottieToolbar;

/**
 * Binding of layout activity_web_view.
 */
public class ActivityWebViewBinding extends ViewDataBinding {

    public final CustomLottieToolbar customLottieToolbar;
    public final ProgressBar progressBar;
    public final WebView webview;

    public ActivityWebViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById is generic, so if a view of another type had this id, the assignment would
        // fail here with a ClassCastException.
        customLottieToolbar = root.findViewById(R.id.customLottieToolbar);
        progressBar = root.findViewById(R.id.progressBar);
        webview = root.findViewById(R.id.webview);
    }
}
