/*
 * Gives the favourites layout's list view as a final field, looked up by id under the root once,
 * in the constructor, right after the parent binding is set up.
 */
package rentalin.lf.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import rentalin.lf.com.R;

/**
 * Binding of layout activity_favoritos.
 */
public class ActivityFavoritosBinding extends ViewDataBinding {

    public final RecyclerView recyclerview;

    public ActivityFavoritosBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null when no view under the root has this id, and the field then
        // stays null.
        recyclerview = root.findViewById(R.id.recyclerview);
    }
}
