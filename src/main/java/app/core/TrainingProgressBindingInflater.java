/*
 * Wraps a binding's inflate method as a three-argument Kotlin function, with INSTANCE as the one
 * shared reference. invoke casts its arguments, inflates the training-progress layout, attaches it
 * to the parent if asked, and returns the binding of the inflated view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class TrainingProgressBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
   /**
    * The arity of 3 matches Function3 and the three values that invoke unpacks.
    */
   public static final TrainingProgressBindingInflater INSTANCE = new TrainingProgressBindingInflater(3, ProgressDialogBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentTrainingProgressBinding;", 0);

   public TrainingProgressBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
      LayoutInflater inflater = (LayoutInflater) inflaterArg;
      ViewGroup parent = (ViewGroup) parentArg;
      boolean attachToParent = (Boolean) attachArg;
      // inflate is told not to attach and the view is added by hand instead. This way inflate
      // returns the inflated view itself, never the parent, and bind receives the layout's own
      // root.
      View view = inflater.inflate(R.layout.fragment_training_progress, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return ProgressDialogBinding.bind(view);
   }
}
