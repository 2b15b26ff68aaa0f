package app.core;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.presentation.new_onboarding.vocabulary_test.create_program.VocabularyTestCreateProgramFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 serves many callbacks; classId picks the branch and fixes the type that target and
 * arg are cast to.
 */
public final class ActionHandler3 implements Function1 {

    public final int classId;
    public final Object target;

    public ActionHandler3(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // A mismatched classId and target type fails here with a ClassCastException.
        switch (classId) {
            case 11: {
                ((View) arg).getClass();
                VocabularyTestCreateProgramFragment fragment = (VocabularyTestCreateProgramFragment) this.target;
                NavigationUtils.navigateSafely(FragmentKt.findNavController(fragment), new ActionOnlyNavDirections(com.engbright.R.id.action_createProgramFragment_to_trainingFragment));
                return Unit.INSTANCE;
            }
            case 12: {
                ((View) arg).getClass();
                VocabularyTestResultPresenter vocabularyTestResultPresenter = (VocabularyTestResultPresenter) ((VocabularyTestResultFragment) this.target).getPresenter();
                TestResultsAcceptedEvent testResultsAcceptedEvent = TestResultsAcceptedEvent.ACCEPTED;
                vocabularyTestResultPresenter.eventLogger.log(testResultsAcceptedEvent);
                // The view may already be detached, so the presenter navigates only when it is
                // non-null.
                VocabularyTestResultFragment vocabularyTestResultFragment = (VocabularyTestResultFragment) vocabularyTestResultPresenter.view;
                if (vocabularyTestResultFragment != null) {
                    NavigationUtils.navigateSafely(FragmentKt.findNavController(vocabularyTestResultFragment), new ActionOnlyNavDirections(com.engbright.R.id.action_testFragment_to_createProgramFragment));
                }
                // Navigation runs again through the fragment itself regardless of the presenter's
                // view.
                NavigationUtils.navigateSafely(FragmentKt.findNavController((VocabularyTestResultFragment) this.target), new ActionOnlyNavDirections(com.engbright.R.id.action_testFragment_to_createProgramFragment));
                return Unit.INSTANCE;
            }
            // The other cases wait in ActionHandler3.screens.java.
            default:
                return null;
        }
    }
}
