// The cases of the R8-merged ActionHandler3 for screens and library code not built yet (settings
// back and topics, the mistakes list, the toolbar, attribute providers, word details, words a day,
// the subscription response): they go back into ActionHandler3.invoke when those screens come in.
// Its topics-learned (1), training tab (2, 5, 6), vocabulary test (11, 12) and word card (13) cases stand in ActionHandler3.java. Out of the build.
package app.core;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.billing.data.AppAccessState;
import com.daldano.presentation.new_onboarding.vocabulary_test.create_program.VocabularyTestCreateProgramFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultFragment;
import com.daldano.presentation.settings.topics.TopicsFragment;
import com.daldano.presentation.settings.words_in_day.WordsInDayFragment;
import com.daldano.util.TrainingToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 serves many callbacks; classId picks the branch and fixes the type that target and
 * arg are cast to.
 */
public final class ActionHandler3 implements Function1 {

    /**
     * Fixed at construction, so one instance always runs the same branch of invoke.
     */
    public final int classId;
    /**
     * The captured receiver; its runtime type must match the cast made by the branch that classId
     * selects, for example TrainingModel for case 3 and CountdownRouter for case 4.
     */
    public final Object target;

    public ActionHandler3(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    /**
     * The predicate branches return a boxed Boolean and the others return Unit, so a caller must
     * know from classId which result type comes back.
     */
    @Override
    public final Object invoke(Object arg) {
        // A mismatched classId and target type fails here with a ClassCastException.
        switch (classId) {
            // case 0: the topics screen's back (TopicsFragment), in src/main/java/app/core/ActionHandler3.java.
            // case 1: the topics-learned button (TopicsLearnedFragment), in src/main/java/app/core/ActionHandler3.java.
            // case 2: the training tab's topics header, in ActionHandler3.java.
            case 3: {
                // The candidate state is checked against the model held as target, to see whether
                // a matching correct answer is already in its list.
                ExerciseState exerciseState = (ExerciseState) arg;
                // Calling getClass throws NullPointerException on a null argument before any field
                // is read.
                exerciseState.getClass();
                ArrayList exercises = ((TrainingModel) this.target).exercises;
                // An empty list returns false at once without touching the argument's word.
                if (exercises.isEmpty()) {
                    return false;
                }
                // The first element that meets all three conditions ends the scan with true, and
                // later duplicates are never looked at.
                Iterator iterator = exercises.iterator();
                while (iterator.hasNext()) {
                    ExerciseState other = (ExerciseState) iterator.next();
                    // A match needs the same word id, a CORRECT result and the identical countdown
                    // object, compared by reference.
                    if (other.word.id == exerciseState.word.id && other.result == AnswerResult.CORRECT && other.countdown == exerciseState.countdown) {
                        return true;
                    }
                }
                // Example: a list whose only element with the same word id has a result other than
                // CORRECT, or holds a different countdown object, ends here with false.
                return false;
            }
            // Predicate case: true only when the argument's countdown is the very object captured
            // as target, so an equal but distinct router gives false.
            case 4: {
                ((ExerciseState) arg).getClass();
                // Compared by reference, not equals.
                return Boolean.valueOf(((ExerciseState) arg).countdown == ((CountdownRouter) this.target));
            }
            // cases 5 and 6: the training tab's expired-access and last-day banners, in ActionHandler3.java.
            case 7: {
                // Read only for its side effect of loading the toolbar class; the value is unused.
                int initMarker = TrainingToolbar.CLASS_INIT;
                // The View that arrived as the argument is passed on unchanged, so the wrapped
                // listener sees the clicked view itself.
                View view = (View) arg;
                view.getClass();
                ((View.OnClickListener) this.target).onClick(view);
                return Unit.INSTANCE;
            }
            // The view argument is only null-checked. The work is done by the adapter's binder,
            // cast to ActionInvoker and invoked with no arguments, so the view never reaches it.
            case 8: {
                ((View) arg).getClass();
                ((ActionInvoker) ((WordsListAdapter) this.target).binder).invoke();
                return Unit.INSTANCE;
            }
            // case 9 is the access-state lambda of TrialInfoViewModel.subscribeOfferTimer.
            case 10: {
                // Each provider is read with get() at the moment this runs, in the order first,
                // second, third, and each value is stored under the matching key.
                AttributeBuilder attributeBuilder = (AttributeBuilder) arg;
                ProviderTriple providerTriple = (ProviderTriple) this.target;
                attributeBuilder.getClass();
                AttributeBuilder.put(attributeBuilder, "first", providerTriple.first.get());
                AttributeBuilder.put(attributeBuilder, "second", providerTriple.second.get());
                AttributeBuilder.put(attributeBuilder, "third", providerTriple.third.get());
                return Unit.INSTANCE;
            }
            // case 14: the words-a-day screen's back (WordsInDayFragment), in src/main/java/app/core/ActionHandler3.java.
            default: {
                // Any classId beyond 14 lands here and expects a subscription response.
                SubscriptionResponse subscriptionResponse = (SubscriptionResponse) arg;
                // The callback that receives the access flag and the expiry. It is called at most
                // once per invoke.
                AccessCallback accessCallback = (AccessCallback) this.target;
                if (subscriptionResponse != null) {
                    ResponseData responseData = subscriptionResponse.data;
                    int status = subscriptionResponse.status;
                    // Only status 3 is handled; every other status, or a null response, returns
                    // without calling back.
                    if (MapCollectionUtil.isKnownStatus(status) && status == 3) {
                        // A status-3 response without data throws NullPointerException here and
                        // never reaches the callback.
                        responseData.getClass();
                        HashMap response = responseData.response;
                        Boolean defaultAccess = Boolean.FALSE;
                        Object value = response.get("has_access");
                        // A missing or non-Boolean value means no access.
                        if (!(value instanceof Boolean)) {
                            value = defaultAccess;
                        }
                        Boolean hasAccess = (Boolean) value;
                        Object value2 = response.get("expire_at");
                        // A missing or non-Long expiry becomes 0; an Integer value also falls back
                        // to 0.
                        if (!(value2 instanceof Long)) {
                            value2 = 0L;
                        }
                        long expireAt = ((Number) value2).longValue();
                        // Example: has_access true with expire_at as the Long 5000 calls back with
                        // (true, 5000), and a response with neither key calls back with (false,
                        // 0).
                        accessCallback.invoke(hasAccess, expireAt);
                    }
                }
                // Unit is returned whether or not the callback ran.
                return Unit.INSTANCE;
            }
        }
    }
}
