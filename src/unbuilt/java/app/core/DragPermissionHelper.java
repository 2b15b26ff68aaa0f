/*
 * Handles a drop of dragged content onto a view. It requests the activity's drag-and-drop
 * permissions for the event and wraps the event's ClipData with source 3 in a content builder
 * chosen by API level. The built content then goes to ViewContent.performReceiveContent. The
 * TextView variant first moves the cursor to the drop point inside a batch edit.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public abstract class DragPermissionHelper {
   public static boolean handleTextViewDrop(DragEvent event, TextView view, Activity activity) {
      activity.requestDragAndDropPermissions(event);
      // Converts the drop coordinates to a character offset so the received content is placed
      // where it was dropped.
      int offset = view.getOffsetForPosition(event.getX(), event.getY());
      view.beginBatchEdit();

      try {
         Selection.setSelection((Spannable) view.getText(), offset);
         ClipData clipData = event.getClipData();
         ContentBuilder builder;
         // API 31 and above use the platform-backed builder; older versions set clip and source
         // directly on the compat builder's fields.
         if(Build.VERSION.SDK_INT >= 31) {
            builder = new PlatformContentBuilder(clipData, 3);
         } else {
            CompatContentBuilder compatBuilder = new CompatContentBuilder(0);
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 3;
         }

         ViewContent.performReceiveContent(view, builder.build());
      } finally {
         // Closes the batch edit even if receiving the content throws, so beginBatchEdit and
         // endBatchEdit stay paired.
         view.endBatchEdit();
      }

      // Always reports the drop as handled.
      return true;
   }

   public static boolean handleViewDrop(DragEvent event, View view, Activity activity) {
      activity.requestDragAndDropPermissions(event);
      ClipData clipData = event.getClipData();
      ContentBuilder builder;
      if(Build.VERSION.SDK_INT >= 31) {
         builder = new PlatformContentBuilder(clipData, 3);
      } else {
         CompatContentBuilder compatBuilder = new CompatContentBuilder(0);
         builder = compatBuilder;
         compatBuilder.clip = clipData;
         compatBuilder.source = 3;
      }

      ViewContent.performReceiveContent(view, builder.build());
      return true;
   }
}
