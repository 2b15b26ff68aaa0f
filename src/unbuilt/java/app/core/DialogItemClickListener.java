/*
 * When a list item is clicked, passes the host dialog and the item position to the dialog params'
 * click listener. It then dismisses the host unless keepOpenOnItemClick is set. The listener
 * always runs before the dismiss call.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
   public final DialogParams owner;
   public final AlertDialogHelper holder;

   public DialogItemClickListener(DialogParams owner, AlertDialogHelper holder) {
      this.owner = owner;
      this.holder = holder;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.owner.clickListener.onClick(this.holder.host, position);
      if (!this.owner.keepOpenOnItemClick) {
         this.holder.host.dismiss();
      }

   }
}
