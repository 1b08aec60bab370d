package rentalin.lf.com.ui.activity;

import android.support.v7.app.AppCompatActivity;

import rentalin.lf.com.R;

/**
 * Base of the screens whose layout holds a toolbar with the id "toolbar".
 */
public abstract class ToolbarActivity extends AppCompatActivity {

    /**
     * Makes the layout's toolbar the action bar, with the up arrow when showUp is true.
     */
    protected void setToolbar(boolean showUp) {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(showUp);
    }
}
