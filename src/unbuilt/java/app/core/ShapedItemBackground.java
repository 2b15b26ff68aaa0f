/*
 * Base for item views that style their root by the item's Position in a group. It sets a rounded
 * background with a matching ripple foreground, and horizontal margins with vertical margins only
 * on the group's outer edges. It also hides the content view on bottom or single items. Subclasses
 * supply the content view and prepareView, and the three methods can be called separately.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public abstract class ShapedItemBackground extends AbstractSingleValueHolder {
  public abstract View getContentView();

  public abstract void prepareView();

  public final void applyBackground(Position position) {
    int ripple;
    int background;
    // Case 1 rounds the top corners, case 3 the bottom and case 4 all four. Case 2 and a null
    // position use square corners.
    switch (position == null ? -1 : PositionSwitchMap.$SwitchMap$app$core$Position[position.ordinal()]) {
      case 1:
        background = R.drawable.background_rectangle_corners_top_6;
        break;
      case 2:
        background = R.drawable.background_rectangle;
        break;
      case 3:
        background = R.drawable.background_rectangle_corners_bottom_6;
        break;
      case 4:
        background = R.drawable.background_rectangle_corners_6;
        break;
      case -1:
        background = R.drawable.background_rectangle;
        break;
      default:
        // An unmapped position returns before any drawable is set.
        CrashHandlerTask.throwNotSupported();
        return;
    }
    BindingRoot rootHolder = this.binding;
    rootHolder.getRoot().setBackgroundResource(background);
    // The ripple follows the same mapping, so its shape matches the background.
    switch (position == null ? -1 : PositionSwitchMap.$SwitchMap$app$core$Position[position.ordinal()]) {
      case 1:
        ripple = R.drawable.ripple_rectangle_top_6;
        break;
      case 2:
        ripple = R.drawable.ripple_rectangle;
        break;
      case 3:
        ripple = R.drawable.ripple_rectangle_bottom_6;
        break;
      case 4:
        ripple = R.drawable.ripple_rectangle_6;
        break;
      case -1:
        ripple = R.drawable.ripple_rectangle;
        break;
      default:
        CrashHandlerTask.throwNotSupported();
        // The background is already set at this point, so an unmapped position changes only the
        // background.
        return;
    }
    rootHolder.getRoot().setForeground(rootHolder.getRoot().getContext().getDrawable(ripple));
  }

  public final void updateVisibility(Position position) {
    if (position != null) {
      int visibility = 0;
      // Visibility 4 is View.INVISIBLE, which keeps the view's space in the layout. 0 is VISIBLE.
      // A null position leaves visibility as it was.
      if (position == Position.BOTTOM || position == Position.SINGLE) {
        visibility = 4;
      }
      View contentView = getContentView();
      if (contentView != null) {
        contentView.setVisibility(visibility);
      }
    }
  }

  public final void applyMargins(Position position) {
    View root = this.binding.getRoot();
    ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
    // The root's layout params must be ItemLayoutParams, or the cast throws ClassCastException.
    ViewGroup.MarginLayoutParams params = (ItemLayoutParams) layoutParams;
    params.leftMargin = root.getResources().getDimensionPixelSize(R.dimen.defaultMarginDouble);
    params.rightMargin = root.getResources().getDimensionPixelSize(R.dimen.defaultMarginDouble);
    int margin = root.getResources().getDimensionPixelSize(R.dimen.defaultMarginDouble);
    int topMargin = 0;
    int bottomMargin;
    // Case 1 gets only a top margin, case 3 only a bottom margin and case 4 both. Case 2 and null
    // get neither, so spacing appears only at a group's outer edges.
    switch (position == null ? -1 : PositionSwitchMap.$SwitchMap$app$core$Position[position.ordinal()]) {
      case 1:
        bottomMargin = 0;
        topMargin = margin;
        break;
      case 2:
        bottomMargin = 0;
        break;
      case 3:
        bottomMargin = margin;
        break;
      case 4:
        bottomMargin = margin;
        topMargin = bottomMargin;
        break;
      case -1:
        bottomMargin = 0;
        break;
      default:
        CrashHandlerTask.throwNotSupported();
        return;
    }
    params.setMargins(margin, topMargin, margin, bottomMargin);
    root.setLayoutParams(params);
  }

  public ShapedItemBackground(BindingRoot rootHolder) {
    super(rootHolder);
  }
}
