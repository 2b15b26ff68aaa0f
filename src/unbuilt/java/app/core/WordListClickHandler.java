/*
 * Click callback given a View. Kind 0 pops the fragment's back stack. Any other kind logs a
 * TrainingEvent named after the presenter's word-list type, then navigates to a simple word-list
 * screen or to a repetition screen that carries that type.
 */
package app.core;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.presentation.progress.word_list.ProgressWordListFragment;
import com.daldano.presentation.progress.word_list.WordListType;
import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WordListClickHandler implements Function1 {

	public final int kind;

	public final ProgressWordListFragment fragment;

	public WordListClickHandler(ProgressWordListFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object p1) {
		switch (kind) {
			case 0:
				return invoke0(p1);
			case 1:
			default:
				return invoke1(p1);
		}
	}

	public Object invoke0(Object p1) {
		((View) p1).getClass();

		NavController navController = FragmentKt.findNavController(fragment);
		navController.popBackStack();

		return Unit.INSTANCE;
	}

	@SuppressWarnings("MissingCasesInEnumSwitch")
	private Object invoke1(Object p1) {
		((View) p1).getClass();

		WordListPresenter wordListPresenter = (WordListPresenter) fragment.getPresenter();

		WordListType listType = wordListPresenter.getWordListType();
		String eventName;
		// Only LEARNED, REPEAT and PROBLEM have event names. Any other type goes to
		// WhenErrors.noBranchMatched, and if that returns, the method returns null before tracking
		// or navigating.
		switch (listType) {
			case LEARNED:
				eventName = "learned";
				break;
			case REPEAT:
				eventName = "repeat";
				break;
			case PROBLEM:
				eventName = "problem";
				break;
			default:
				WhenErrors.noBranchMatched();
				return null;
		}
		// The event is tracked before navigating, so it is logged even when the presenter has no
		// view and nothing navigates.
		wordListPresenter.router.track(new TrainingEvent(eventName, 10));

		// The list type with ordinal 2 opens its own screen; the others start a repetition.
		switch (wordListPresenter.getWordListType().ordinal()) {

			case 2: {
				ProgressWordListFragment wordListFragment = (ProgressWordListFragment) wordListPresenter.view;
				if (wordListFragment != null) {
					NavController navController = FragmentKt.findNavController(wordListFragment);
					NavigationTarget navigationTarget = NavigationTarget.INSTANCE;
					navigationTarget.getClass();
					ActionProgressWordListSimple o = new ActionProgressWordListSimple(navigationTarget);
					NavigationUtils.navigate(navController, o);
				}
				break;
			}

			default: {
				ProgressWordListFragment wordListFragment = (ProgressWordListFragment) wordListPresenter.view;
				if (wordListFragment != null) {
					// The list type is read again and handed to the repetition screen together
					// with REPETITION_START.
					WordListType type = wordListPresenter.getWordListType();
					NavController navController = FragmentKt.findNavController(wordListFragment);
					RepetitionIntermediateType repetitionIntermediateType = RepetitionIntermediateType.REPETITION_START;
					NavigationTarget navigationTarget = NavigationTarget.INSTANCE;
					navigationTarget.getClass();
					repetitionIntermediateType.getClass();
					NavigationUtils.navigate(navController,
						new ActionProgressWordListToRepetition(
							navigationTarget, repetitionIntermediateType, type));
				}
				break;
			}
		}
		return Unit.INSTANCE;
	}

}
