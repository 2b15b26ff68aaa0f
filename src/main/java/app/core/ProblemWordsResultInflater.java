/*
 * Inflates the problem-words-result layout and returns its binding, wrapped as a shared
 * three-argument Kotlin function object (inflater, parent, attach flag).
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class ProblemWordsResultInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
   /**
    * The arity of 3 matches the three arguments that invoke unpacks.
    */
   public static final ProblemWordsResultInflater INSTANCE = new ProblemWordsResultInflater(3, ProblemWordsResultBinding.class, "inflate",
         "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentProblemWordsResultBinding;",
         0);

   @Override
   public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
      LayoutInflater inflater = (LayoutInflater) inflaterArg;
      ViewGroup parent = (ViewGroup) parentArg;
      // Unboxing throws NullPointerException if the attach flag is null.
      boolean attachToParent = (Boolean) attachArg;
      inflater.getClass();
      // Passing the parent with attachToRoot false lets the parent shape the layout params without
      // adding the view; the view is added only on request.
      View view = inflater.inflate(R.layout.fragment_problem_words_result, parent, false);
      // With attachToParent true, parent must be non-null or addView throws.
      if (attachToParent) {
         parent.addView(view);
      }
      // bind throws if a required child view is missing from the layout.
      return ProblemWordsResultBinding.bind(view);
   }

   public ProblemWordsResultInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
