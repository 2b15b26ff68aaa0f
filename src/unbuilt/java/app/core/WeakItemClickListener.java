/*
 * Item click listener that first forwards the click to an optional delegate. Then, if both weakly
 * held views are still alive, it reports the selection through ListPopupUtils together with the
 * owner.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import java.lang.ref.WeakReference;

public final class WeakItemClickListener implements AdapterView.OnItemClickListener {
   public AdapterView.OnItemClickListener delegate;
   public boolean handled;
   public ItemSelectionHost owner;
   public WeakReference parentRef;
   public WeakReference viewRef;

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // A null clicked view throws here, before the delegate runs.
      view.getClass();
      AdapterView.OnItemClickListener listener = this.delegate;
      if(listener != null) {
         listener.onItemClick(parent, view, position, id);
      }

      // viewRef and parentRef must be set before the first click; if either referent has been
      // collected, the selection step is skipped.
      View anchorView = (View)this.viewRef.get();
      AdapterView adapterView = (AdapterView)this.parentRef.get();
      if(anchorView != null && adapterView != null) {
         ListPopupUtils.onItemSelected(this.owner, anchorView, adapterView);
      }

   }
}
