/*
 * Gives the news layout's banner ad, list and pull-to-refresh container as final fields. Each is
 * found by id under the root once, in the constructor.
 */
package rentalin.lf.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdView;

import rentalin.lf.com.R;

/**
 * Binding of layout activity_noticias.
 */
public class ActivityNoticiasBinding extends ViewDataBinding {

    public final AdView adView;
    public final RecyclerView recyclerview;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public ActivityNoticiasBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each lookup searches the whole tree under root, so these views may sit at any depth in
        // the layout.
        adView = root.findViewById(R.id.adView);
        recyclerview = root.findViewById(R.id.recyclerview);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    }
}
