/*
 * Binds the permissions screen layout. bind looks up ten required child views under the given root
 * in a fixed order. If one is missing, it throws a NullPointerException naming the first missing
 * id. Only the root and the two buttons are kept; the other eight views are checked for presence
 * and then dropped. getRoot hands back the root that bind received.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daldano.util.NavigationBarView;
import com.engbright.R;

public final class PermissionsScreenBinding implements BindingRoot {
   /**
    * This is the view passed to bind, cast to ConstraintLayout; a root of another type makes that
    * cast throw ClassCastException.
    */
   public final ConstraintLayout rootView;
   public final Button closeButton;
   public final Button openSettingsButton;

   public PermissionsScreenBinding(ConstraintLayout rootView, Button closeButton, Button openSettingsButton) {
      this.rootView = rootView;
      this.closeButton = closeButton;
      this.openSettingsButton = openSettingsButton;
   }

   /**
    * id is set just before each lookup, so when a lookup fails it names that view. Example: if
    * circleImageView and closeButton are found but microphoneImageView is not, the exception names
    * microphoneImageView.
    */
   public static PermissionsScreenBinding bind(View view) {
      int id = R.id.circleImageView;
      // Each found view is cast to the expected widget type, so a view with the right id but the
      // wrong class throws ClassCastException instead of the missing-view exception.
      if ((ImageView)ViewBindings.findChildViewById(view, R.id.circleImageView) != null) {
         id = R.id.closeButton;
         Button closeButton = (Button)ViewBindings.findChildViewById(view, R.id.closeButton);
         if (closeButton != null) {
            id = R.id.microphoneImageView;
            if ((ImageView)ViewBindings.findChildViewById(view, R.id.microphoneImageView) != null) {
               id = R.id.navigationBarView;
               if ((NavigationBarView)ViewBindings.findChildViewById(view, R.id.navigationBarView) != null) {
                  id = R.id.openAppSettingsTextView;
                  if ((TextView)ViewBindings.findChildViewById(view, R.id.openAppSettingsTextView) != null) {
                     id = R.id.openSettingsButton;
                     Button openSettingsButton = (Button)ViewBindings.findChildViewById(view, R.id.openSettingsButton);
                     if (openSettingsButton != null) {
                        id = R.id.openSettingsTextView;
                        if ((TextView)ViewBindings.findChildViewById(view, R.id.openSettingsTextView) != null) {
                           id = R.id.selectPermissionsTextView;
                           if ((TextView)ViewBindings.findChildViewById(view, R.id.selectPermissionsTextView) != null) {
                              id = R.id.titleTextView;
                              if ((TextView)ViewBindings.findChildViewById(view, R.id.titleTextView) != null) {
                                 id = R.id.turnOnMicroTextView;
                                 if ((TextView)ViewBindings.findChildViewById(view, R.id.turnOnMicroTextView) != null) {
                                    // This is reached only when all ten lookups succeed.
                                    return new PermissionsScreenBinding((ConstraintLayout)view, closeButton, openSettingsButton);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Any failed lookup ends here. getResourceName turns the numeric id into its full resource
      // name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   public View getRoot() {
      return (View)this.rootView;
   }
}
