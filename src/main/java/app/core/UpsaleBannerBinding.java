/*
 * Binding whose root is the upsale banner view itself, so bind has no children to look up and only
 * checks and casts the given view.
 */
package app.core;

import android.view.View;

import com.daldano.common.ui.upsale_banner.UpsaleBannerView;

public final class UpsaleBannerBinding implements BindingRoot {
  public final UpsaleBannerView rootView;

  public UpsaleBannerBinding(UpsaleBannerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static UpsaleBannerBinding bind(View rootView) {
    if (rootView == null) {
      Preconditions2.fail("rootView");
      return null;
    }

    // The cast throws ClassCastException when the view is not an UpsaleBannerView.
    return new UpsaleBannerBinding((UpsaleBannerView) rootView);
  }

}
