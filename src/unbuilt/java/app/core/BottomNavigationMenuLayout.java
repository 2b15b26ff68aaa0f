package app.core;

import android.content.Context;

/**
 * Navigation bar item that gives its base class the bottom-navigation item layout and default
 * margin resource ids.
 */
public final class BottomNavigationMenuLayout extends NavigationBarItemView {

  @Override
  public int getItemDefaultMarginResId() {
      return com.appsflyer.R.dimen.design_bottom_navigation_margin;
  }

  @Override
  public int getItemLayoutResId() {
      return com.appsflyer.R.layout.design_bottom_navigation_item;
  }

  public BottomNavigationMenuLayout(Context context) {
      super(context);
  }
}
