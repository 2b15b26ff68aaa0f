/*
 * Zero-argument function that calls one of three layout-manager methods with the stored state and
 * returns the result. The method is chosen by the type fixed at construction: 0 and 3 call F0, 1
 * and 4 call G0, and every other value, 2 included, calls H0.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager;

import kotlin.jvm.functions.Function0;

public final class StickyHeaderScrollFunction extends FunctionBase implements Function0 {
   public final int type;
   public final StickyHeaderLinearLayoutManager manager;
   public final RecyclerViewState position;

   public StickyHeaderScrollFunction(StickyHeaderLinearLayoutManager manager, RecyclerViewState position, int type) {
      super(0);
      this.type = type;
      this.manager = manager;
      this.position = position;
   }

   @Override
   public final Object invoke() {
      LinearLayoutManager layoutManager = this.manager;
      switch(this.type) {
      case 0:
      case 3:
         return layoutManager.F0(this.position);
      case 1:
      case 4:
         return layoutManager.G0(this.position);
      default:
         return layoutManager.H0(this.position);
      }
   }
}
