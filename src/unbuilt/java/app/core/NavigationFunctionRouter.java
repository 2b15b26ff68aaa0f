/*
 * A single Function1 whose variant, fixed at construction, selects one of 29 one-argument calls,
 * numbered 0 through 28, plus a fallback. Each branch casts value to the type that its call needs,
 * so passing the wrong type for a variant throws ClassCastException. Variants 23 to 25 read one
 * quiz answer each, variant 26 turns an offer's product id into text, and 27 and 28 pass a regex
 * MatchResult on. One instance serves one behaviour, so callers hold a separate instance for each
 * variant they use.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.navigation.AnimBuilder;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavControllerViewModelKt;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;
import androidx.navigation.PopUpToBuilder;
import androidx.navigation.internal.NavBackStackEntryImpl;
import androidx.navigation.internal.NavControllerImpl;
import androidx.navigation.internal.NavGraphImpl;

import com.caltalia.sdk.internal.domain.mapper.RuleScreenHtmlSanitizer;
import com.daldano.data.server.OffersItem;
import com.daldano.domain.model.Question;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class NavigationFunctionRouter implements Function1 {
   /**
    * Chosen once and never changed, so a given instance always takes the same branch.
    */
   public final int variant;

   public NavigationFunctionRouter(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object value) {
      // The switch is the only logic here; every branch returns its call's result directly, with
      // no extra handling.
      switch (this.variant) {
         case 0:
            return NavBackStackEntryImpl.a((ViewModelExtras)value);
         case 1:
            return NavController.f((AnimBuilder)value);
         case 2:
            return NavController.d((PopUpToBuilder)value);
         case 3:
            return NavController.a((Context)value);
         case 4:
            return NavControllerImpl.i((NavDestination)value);
         case 5:
            return NavControllerImpl.k((NavDestination)value);
         case 6:
            return NavControllerImpl.b((NavBackStackEntry)value);
         case 7:
            return NavControllerImpl.c((NavBackStackEntry)value);
         case 8:
            return NavControllerImpl.j((NavOptionsBuilder)value);
         case 9:
            return NavControllerImpl.h((NavDestination)value);
         case 10:
            return NavControllerViewModelKt.a((ViewModelExtras)value);
         case 11:
            return NavDeepLinkBuilder.b((Context)value);
         case 12:
            return NavDeepLinkBuilder.a((Context)value);
         case 13:
            return ((NavDestination.Companion)null).a((NavDestination)value);
         case 14:
            return ((NavGraph.Companion)null).a((NavDestination)value);
         case 15:
            return NavGraphBuilder.a((NavDestination)value);
         case 16:
            return NavGraphImpl.a((NavDestination)value);
         case 17:
            return NavOptionsBuilder.c((PopUpToBuilder)value);
         case 18:
            return NavOptionsBuilder.b((PopUpToBuilder)value);
         case 19:
            return NavOptionsBuilder.a((PopUpToBuilder)value);
         case 20:
            return Navigation.a((View)value);
         case 21:
            return Navigation.b((View)value);
         case 22:
            return Navigator.a((NavOptionsBuilder)value);
         case 23:
            // Variants 23, 24 and 25 differ only in which Question is looked up on the same
            // QuizAnswers value.
            return ((QuizAnswers)value).answerFor(Question.GOAL);
         case 24:
            return ((QuizAnswers)value).answerFor(Question.LEARN_NOW);
         case 25:
            return ((QuizAnswers)value).answerFor(Question.HOW_MUCH_TIME_IN_DAY);
         case 26:
            // String.valueOf turns the product id into its text form, whatever type getId returns.
            return String.valueOf(((OffersItem)value).getProduct().getId());
         case 27:
            return RuleScreenHtmlSanitizer.b((MatchResult)value);
         case 28:
            return RuleScreenHtmlSanitizer.a((MatchResult)value);
         default:
            // Any variant outside 0 to 28, such as 29 or -1, lands here. The value must then be a
            // Throwable: another type throws ClassCastException, and null throws
            // NullPointerException on printStackTrace.
            Throwable error = (Throwable)value;
            error.printStackTrace();
            // Unit.INSTANCE is returned because Function1 must always produce a value.
            return Unit.INSTANCE;
      }
   }
}
