/*
 * Checks the data binding mapper, which turns an inflated layout's root tag into the binding class
 * for that layout. The bind helper inflates a layout with the app theme and asks the mapper for
 * its binding. It checks the binding's class, that its root is the inflated view, and that the
 * root's tag maps back to the same layout id. The video layout is bound twice, before and after
 * switching to landscape qualifiers, so each variant is shown to get its own class.
 */
package android.databinding;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import rentalin.lf.com.AppTest;
import rentalin.lf.com.R;
import rentalin.lf.com.databinding.ActivityFavoritosBinding;
import rentalin.lf.com.databinding.ActivityMainBinding;
import rentalin.lf.com.databinding.ActivityNoticiasBinding;
import rentalin.lf.com.databinding.ActivityVideoBinding;
import rentalin.lf.com.databinding.ActivityVideoBindingImpl;
import rentalin.lf.com.databinding.ActivityVideoBindingLandImpl;
import rentalin.lf.com.databinding.ActivityWebViewBinding;
import rentalin.lf.com.databinding.FragmentNewsBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class DataBinderMapperImplTest extends AppTest {

    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private ViewDataBinding bind(int layoutId, Class<?> expected) {
        View root = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme)).inflate(layoutId, null);
        ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
        assertSame(expected, binding.getClass());
        assertSame(root, binding.getRoot());
        // The tag set on the root at inflation has the form layout/name_0, as seen in the other
        // test; getLayoutId must turn it back into the id passed in.
        assertEquals(layoutId, mapper.getLayoutId((String) root.getTag()));
        return binding;
    }

    @Test
    public void eachLayoutTagGivesItsBindingAndMapsBack() {
        bind(R.layout.activity_favoritos, ActivityFavoritosBinding.class);
        bind(R.layout.activity_main, ActivityMainBinding.class);
        bind(R.layout.activity_noticias, ActivityNoticiasBinding.class);
        bind(R.layout.activity_web_view, ActivityWebViewBinding.class);
        bind(R.layout.fragment_news, FragmentNewsBinding.class);
        assertNotNull(((ActivityVideoBinding) bind(R.layout.activity_video, ActivityVideoBindingImpl.class)).customLottieToolbar);

        // Adding the land qualifier makes the next inflation pick layout-land/activity_video,
        // whose root tag differs, so the mapper returns the landscape class.
        RuntimeEnvironment.setQualifiers("+land");
        ActivityVideoBinding land = (ActivityVideoBinding) bind(R.layout.activity_video, ActivityVideoBindingLandImpl.class);
        assertNull(land.customLottieToolbar);
        assertNotNull(land.youtubeview);
    }

    @Test
    public void missingOrWrongTagThrowsAndUnknownNamesGiveNothing() {
        View view = new View(app);
        try {
            mapper.getDataBinder(null, view, R.layout.activity_video);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // A well-formed tag for another layout is still rejected, since the mapper compares it
        // with the layout id it was asked for.
        view.setTag("layout/activity_noticias_0");
        try {
            mapper.getDataBinder(null, view, R.layout.activity_video);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("The tag for activity_video is invalid. Received: layout/activity_noticias_0", expected.getMessage());
        }
        // For a layout id the mapper does not know, getDataBinder returns null, and getLayoutId
        // gives 0 for its tag, as it does for a null tag.
        assertNull(mapper.getDataBinder(null, view, R.layout.fila_videos));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(0, mapper.getLayoutId("layout/fila_videos_0"));
    }
}
