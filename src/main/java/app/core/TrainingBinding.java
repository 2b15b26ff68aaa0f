/*
 * View binding for the fragment_new_base_training layout. bind looks up twelve child views by id,
 * each check nested inside the previous one, and throws as soon as one is absent. Only the
 * keyboard, toolbar and pager, plus the root, are kept in the result. inflate creates the layout
 * detached, optionally adds it to the parent, then binds it.
 */
package app.core;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.daldano.presentation.trainings.common.viewpager.items.constructor_keyboard.keyboard.KeyboardView;
import com.daldano.util.NavigationBarView;
import com.daldano.util.StatusBarView;
import com.daldano.util.TrainingToolbar;
import com.engbright.R;

public final class TrainingBinding implements BindingRoot {
   /**
    * References captured by bind; the other nine checked views are only required to exist and are
    * not kept.
    */
   public final KeyboardView keyboardView;
   public final ConstraintLayout root;
   public final TrainingToolbar toolbar;
   public final ViewPager2 viewPager;

   public TrainingBinding(ConstraintLayout root, KeyboardView keyboardView, TrainingToolbar toolbar, ViewPager2 viewPager) {
      this.root = root;
      this.keyboardView = keyboardView;
      this.toolbar = toolbar;
      this.viewPager = viewPager;
   }

   /**
    * Lookups run in a fixed order and stop at the first miss; for example, a layout lacking the
    * toolbar passes the first nine checks and then fails with a message naming the toolbar id.
    */
   public static TrainingBinding bind(View view) {
      int id = R.id.cantSpeakTextView;
      TextView cantSpeakTextView = (TextView) ViewBindings.findChildViewById(view, id);
      if (cantSpeakTextView != null) {
         id = R.id.closeDebugDialogImageView;
         ImageView closeDebugDialogImageView = (ImageView) ViewBindings.findChildViewById(view, id);
         if (closeDebugDialogImageView != null) {
            id = R.id.correctDebugAnswerButton;
            Button correctDebugAnswerButton = (Button) ViewBindings.findChildViewById(view, id);
            if (correctDebugAnswerButton != null) {
               id = R.id.debugDialogLayout;
               ConstraintLayout debugDialogLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
               if (debugDialogLayout != null) {
                  id = R.id.keyboardView;
                  KeyboardView keyboardView = (KeyboardView) ViewBindings.findChildViewById(view, id);
                  if (keyboardView != null) {
                     id = R.id.navigationBarView;
                     NavigationBarView navigationBarView = (NavigationBarView) ViewBindings.findChildViewById(view, id);
                     if (navigationBarView != null) {
                        id = R.id.nextButton;
                        TextView nextButton = (TextView) ViewBindings.findChildViewById(view, id);
                        if (nextButton != null) {
                           id = R.id.showDebugButtonsImageView;
                           ImageView showDebugButtonsImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                           if (showDebugButtonsImageView != null) {
                              id = R.id.statusBarView;
                              StatusBarView statusBarView = (StatusBarView) ViewBindings.findChildViewById(view, id);
                              if (statusBarView != null) {
                                 id = R.id.toolbar;
                                 TrainingToolbar toolbar = (TrainingToolbar) ViewBindings.findChildViewById(view, id);
                                 if (toolbar != null) {
                                    id = R.id.viewPager;
                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                    if (viewPager != null) {
                                       id = R.id.wrongDebugAnswerButton;
                                       Button wrongDebugAnswerButton = (Button) ViewBindings.findChildViewById(view, id);
                                       if (wrongDebugAnswerButton != null) {
                                          // The view is cast only after all twelve lookups
                                          // succeed; a root that is not a ConstraintLayout then
                                          // fails with ClassCastException, not the missing-view
                                          // message.
                                          ConstraintLayout root = (ConstraintLayout) view;
                                          return new TrainingBinding(root, keyboardView, toolbar, viewPager);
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
         }
      }

      // id still holds the last id tried, which is the first missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   /**
    * parent is handed to the inflater for layout parameters, but attachToRoot is false. When
    * attachToParent is true, the view is added explicitly before bind, so a failed bind leaves the
    * view already in the parent.
    */
   public static TrainingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_new_base_training, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
