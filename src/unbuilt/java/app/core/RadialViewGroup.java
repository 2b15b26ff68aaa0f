/*
 * Abstract layout that inflates its own children and paints itself with a fully rounded shape
 * drawable, leaving the placement of children to a subclass's updateLayout. The layout is run once
 * directly after inflation finishes. After that, adding or removing a child posts a LayoutUpdater
 * to the view's handler. Any pending copy is removed before posting, so several changes in one
 * pass lead to a single updateLayout call.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsflyer.R;

public abstract class RadialViewGroup extends ConstraintLayout
{

   public final RadialViewGroup.LayoutUpdater layoutUpdater;

   public int radius;

   public final BadgeShapeDrawable backgroundDrawable;

   public RadialViewGroup(Context context, AttributeSet attrs)
   {
      super(context, attrs, R.attr.materialClockStyle);
      // Inflating here runs addView before layoutUpdater is assigned. Nothing is posted then,
      // because an unattached view has no handler.
      LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
      this.backgroundDrawable = new BadgeShapeDrawable();
      // A relative corner size of 0.5 on every corner rounds the shape into a circle or pill,
      // whatever the view's size.
      PercentRelativeCornerSize cornerSize = new PercentRelativeCornerSize(0.5F);
      MutableShapeAppearanceBuilder builder = this.backgroundDrawable.drawableState.shapeAppearanceModel.toBuilder();
      builder.topLeftCornerSize = cornerSize;
      builder.topRightCornerSize = cornerSize;
      builder.bottomRightCornerSize = cornerSize;
      builder.bottomLeftCornerSize = cornerSize;
      this.backgroundDrawable.setShapeAppearanceModel(builder.build());
      // -1 as an ARGB int is opaque white.
      this.backgroundDrawable.setFillColor(ColorStateList.valueOf(-1));
      this.setBackground(this.backgroundDrawable);
      TypedArray array = context.obtainStyledAttributes(attrs, ClockStyleable.RADIAL_VIEW_GROUP, R.attr.materialClockStyle, 0);
      // Reads the first attribute of the styleable as a pixel size, defaulting to 0 when it is not
      // set.
      this.radius = array.getDimensionPixelSize(0, 0);
      this.layoutUpdater = this.new LayoutUpdater();
      array.recycle();
   }

   @Override
   public final void addView(View child, int index, ViewGroup.LayoutParams params)
   {
      super.addView(child, index, params);
      // -1 is View.NO_ID. Children without an id get a unique one, since ConstraintLayout tracks
      // children by id.
      if(child.getId() == -1)
         child.setId(View.generateViewId());
      Handler handler = this.getHandler();
      // Before the view is attached there is no handler, so no layout is scheduled.
      if(handler != null)
      {
         handler.removeCallbacks(RadialViewGroup.this.layoutUpdater);
         handler.post(RadialViewGroup.this.layoutUpdater);
      }

   }

   public abstract void updateLayout();

   @Override
   public final void onFinishInflate()
   {
      super.onFinishInflate();
      this.updateLayout();
   }

   @Override
   public final void onViewRemoved(View view)
   {
      super.onViewRemoved(view);
      Handler handler = this.getHandler();
      if(handler != null)
      {
         handler.removeCallbacks(RadialViewGroup.this.layoutUpdater);
         handler.post(RadialViewGroup.this.layoutUpdater);
      }

   }

   @Override
   public final void setBackgroundColor(int color)
   {
      // Recolours the existing drawable instead of replacing the background, so the rounded shape
      // is kept.
      RadialViewGroup.this.backgroundDrawable.setFillColor(ColorStateList.valueOf(color));
   }

   private class LayoutUpdater
      implements Runnable
   {

      LayoutUpdater()
      {
      }

      public final void run()
      {
         RadialViewGroup.this.updateLayout();
      }
   }
}
