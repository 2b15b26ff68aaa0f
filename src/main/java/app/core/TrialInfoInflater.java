/*
 * Exposes the trial-info layout inflation as a three-argument function object that returns its
 * view binding.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class TrialInfoInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
   /**
    * Wraps TrialInfoBinding.inflate so it can be passed around as a three-argument
    * function.
    */
   public static final TrialInfoInflater INSTANCE = new TrialInfoInflater(3, TrialInfoBinding.class, "inflate",
         "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentTrialInfoBinding;",
         0);

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      LayoutInflater inflater = (LayoutInflater) first;
      ViewGroup parent = (ViewGroup) second;
      // Because the argument is unboxed, a null third argument throws NullPointerException.
      boolean attachToParent = (Boolean) third;
      // Inflates without attaching so that the returned view is the layout's own root, which bind
      // needs. The view is then added by hand when attachToParent is true, and that path needs a
      // non-null parent.
      View view = inflater.inflate(R.layout.fragment_trial_info, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return TrialInfoBinding.bind(view);
   }

   public TrialInfoInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
