/*
 * Picks the data-binding class for an inflated layout and maps layout tags back to layout resource
 * ids. getDataBinder switches on the layout id, then checks the root view's tag string against the
 * expected tag before calling the matching binding constructor. getLayoutId runs the other way,
 * turning a tag into a layout id. convertBrIdToString reads names from a one-entry table. The tag
 * strings in both switches have to stay in step, or one direction will resolve a layout the other
 * rejects.
 */
package android.databinding;

import android.view.View;

class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
  public DataBinderMapperImpl() {
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Each case first requires a tag on the root view, then requires the exact expected tag. A
    // missing tag throws RuntimeException and a wrong tag throws IllegalArgumentException, so a
    // view inflated from a different layout is never handed to the wrong binding class.
    switch(layoutId) {
      case rentalin.lf.com.R.layout.activity_favoritos: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_favoritos_0".equals(tag)) {
          return new rentalin.lf.com.databinding.ActivityFavoritosBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_favoritos is invalid. Received: " + tag);
      }
      case rentalin.lf.com.R.layout.activity_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_main_0".equals(tag)) {
          return new rentalin.lf.com.databinding.ActivityMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case rentalin.lf.com.R.layout.activity_noticias: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_noticias_0".equals(tag)) {
          return new rentalin.lf.com.databinding.ActivityNoticiasBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_noticias is invalid. Received: " + tag);
      }
      case rentalin.lf.com.R.layout.activity_video: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // activity_video has two variants, and the tag's folder prefix picks between them. For
        // example, a root tagged "layout-land/activity_video_0" gets ActivityVideoBindingLandImpl,
        // while "layout/activity_video_0" gets ActivityVideoBindingImpl.
        if ("layout-land/activity_video_0".equals(tag)) {
          return new rentalin.lf.com.databinding.ActivityVideoBindingLandImpl(bindingComponent, view);
        }
        if ("layout/activity_video_0".equals(tag)) {
          return new rentalin.lf.com.databinding.ActivityVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case rentalin.lf.com.R.layout.activity_web_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_web_view_0".equals(tag)) {
          return new rentalin.lf.com.databinding.ActivityWebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case rentalin.lf.com.R.layout.fragment_news: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_news_0".equals(tag)) {
          return new rentalin.lf.com.databinding.FragmentNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
    }
    // A layout id with no case here yields null instead of an exception.
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns null for every layout id, so multi-root views get no binding from this mapper.
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that matches no case.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/activity_favoritos_0": {
        return rentalin.lf.com.R.layout.activity_favoritos;
      }
      case "layout/activity_noticias_0": {
        return rentalin.lf.com.R.layout.activity_noticias;
      }
      case "layout/fragment_news_0": {
        return rentalin.lf.com.R.layout.fragment_news;
      }
      case "layout/activity_video_0": {
        return rentalin.lf.com.R.layout.activity_video;
      }
      case "layout/activity_main_0": {
        return rentalin.lf.com.R.layout.activity_main;
      }
      case "layout/activity_web_view_0": {
        return rentalin.lf.com.R.layout.activity_web_view;
      }
      // Both activity_video tags return the same layout id, so the orientation is lost here;
      // getDataBinder re-reads the tag to recover it.
      case "layout-land/activity_video_0": {
        return rentalin.lf.com.R.layout.activity_video;
      }
    }
    return 0;
  }
  @Override
  public String convertBrIdToString(int localizedId) {
    // The bounds check keeps out negative and too-large ids. With the one-entry table, only id 0
    // returns "_all"; -1 or 1 return null.
    if (localizedId >= 0 && localizedId < android.databinding.DataBinderMapperImpl.InnerBrLookup.sKeys.length) {
      return android.databinding.DataBinderMapperImpl.InnerBrLookup.sKeys[localizedId];
    }
    return null;
  }
  private static class InnerBrLookup {
    static String[] sKeys = {"_all"};
  }
}
