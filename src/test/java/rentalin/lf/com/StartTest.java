/*
 * Resolves the launch intent from the package manager and builds whichever activity it names
 * through a full setup. It then checks the application singleton and the toolbar title before
 * printing the list rows.
 */
package rentalin.lf.com;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Starts the app as a launcher would and prints what its first screen shows.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherActivityOpensWithItsListAndToolbar() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry, so the test follows that entry to
        // whatever activity it names.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        // The static instance must be the very application object this test runs with.
        assertSame(app, Application.getInstance());
        CharSequence title = activity.getSupportActionBar().getTitle();
        assertEquals(app.getString(R.string.app_name), title);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        System.out.println("Screen " + launcher.getSimpleName() + ": " + title);
        System.out.println("List rows: " + list.getAdapter().getItemCount());
        // Prints only rows that have been laid out as children, which can be fewer than
        // getItemCount.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.titulo)).getText()
                    + " | " + ((TextView) list.getChildAt(i).findViewById(R.id.fecha)).getText());
        }
    }
}
