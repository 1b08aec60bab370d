package rentalin.lf.com.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import rentalin.lf.com.R;
import rentalin.lf.com.adapter.FavoritosAdapter;
import rentalin.lf.com.database.DBWrapper;
import rentalin.lf.com.databinding.ActivityFavoritosBinding;

/**
 * Lists the favourite entries and videos together, newest first.
 */
public class FavoritosActivity extends ToolbarActivity {

    private ActivityFavoritosBinding mBinding;
    private FavoritosAdapter favoritosAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_favoritos);
        setToolbar(true);
        favoritosAdapter = new FavoritosAdapter(this);
        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerview.setAdapter(favoritosAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Filled again on every resume, so a favourite toggled in the item or video screen shows.
        favoritosAdapter.agregarFavoritos(DBWrapper.getFavoritos(this));
    }
}
