/*
 * Click handler of the vocabulary-test intro, reaching everything through the fragment's
 * presenter. Kind 0 logs the test start, then fades out the intro views, each ending in an action
 * that hides it. It also restarts the Lottie start animation and queues follow-up tasks on the
 * fragment's main handler. Every other kind tracks and logs the test start, stores the
 * test-complete flag and navigates to the training fragment.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Click handler for the vocabulary-test intro. Kind 0 plays the intro animation, and any other
 * kind records the start and navigates to training.
 */
public final class IntroClickHandler implements Function1 {
    public final int kind;
    public final VocabularyTestIntroFragment fragment;

    public IntroClickHandler(VocabularyTestIntroFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Counter used only by the loop that posts the three delayed tasks.
        int step = 0;
        View view = (View) obj;
        switch (this.kind) {
            case 0: {
                // Throws NullPointerException if no view was passed.
                view.getClass();
                VocabularyTestIntroPresenter presenter = this.fragment.getPresenter();
                // The event is logged before the view is checked, so it is recorded even when
                // nothing animates.
                presenter.analytics.log(WelcomeTestStartedEvent.INSTANCE);
                VocabularyTestIntroFragment vocabularyTestIntroFragment = presenter.view;
                // A detached presenter has no view, so only the analytics event is logged.
                if (vocabularyTestIntroFragment != null) {
                    Handler handler = vocabularyTestIntroFragment.getMainHandler();
                    BindingRoot bindingRoot = vocabularyTestIntroFragment.getBinding();
                    // Throws NullPointerException if the fragment has no binding. The cast after
                    // it assumes the binding is the intro one.
                    bindingRoot.getClass();
                    VocabularyTestIntroBinding introView = (VocabularyTestIntroBinding) bindingRoot;
                    // Each fade gets its own end action. Kinds 0 to 5 map to title, subtitle,
                    // description, hint, icon and background.
                    AnimatorUtils.animate(introView.titleView, new IntroAnimationAction(introView, 0));
                    AnimatorUtils.animate(introView.subtitleView, new IntroAnimationAction(introView, 1));
                    // The start text is the one view whose end action is not a hide; it also gets
                    // the fragment.
                    AnimatorUtils.animate(introView.startTextView, new SwitchFunction0(introView, 21, vocabularyTestIntroFragment));
                    AnimatorUtils.animate(introView.descriptionView, new IntroAnimationAction(introView, 2));
                    AnimatorUtils.animate(introView.hintView, new IntroAnimationAction(introView, 3));
                    AnimatorUtils.animate(introView.iconView, new IntroAnimationAction(introView, 4));
                    AnimatorUtils.animate(introView.backgroundView, new IntroAnimationAction(introView, 5));
                    LottieAnimationView lottieAnimationView = introView.startAnimationView;
                    // Any running playback is stopped before the composition is replaced and the
                    // animation restarts.
                    lottieAnimationView.cancelAnimation();
                    // This step waits for the animation view's next layout.
                    ViewLayoutHelper.runOnLayout(lottieAnimationView, new ActionInvoker2(24, vocabularyTestIntroFragment));
                    LottieComposition lottieComposition = vocabularyTestIntroFragment.getAnimationLoader();
                    // Without a loaded composition, neither the lottie playback nor any delayed
                    // task is scheduled.
                    if (lottieComposition != null) {
                        lottieAnimationView.setComposition(lottieComposition);
                        // 90% of the composition duration, truncated to a long delay: a duration
                        // of 2000 gives 1800.
                        double delay = lottieComposition.getDuration() * 0.9;
                        lottieAnimationView.playAnimation();
                        // This task gets the binding, while the three below get the fragment.
                        handler.postDelayed(new DispatchRunnable(10, introView), (long) delay);
                        // Posts three tasks, at 1000, 2000 and 3000 ms.
                        while (step < 3) {
                            // The step is widened to long before the multiplication, so the offset
                            // is computed in long arithmetic.
                            handler.postDelayed(new DispatchRunnable(11, vocabularyTestIntroFragment), (((long) step) * 1000) + 1000);
                            step++;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Same null-view check as in kind 0.
                view.getClass();
                VocabularyTestIntroPresenter presenter = this.fragment.getPresenter();
                // Both arguments are passed as null.
                presenter.eventTracker.trackTestResult(null, null);
                presenter.analytics.log(new TypedEvent(2, "start", null));
                // The flag is written through its delegate's setValue, which needs a property
                // descriptor.
                BooleanPref preference = presenter.settings.isTestComplete;
                KProperty property = IdiomsViewModel.properties[0];
                // Persisted even when the view is detached and no navigation happens.
                preference.setValue(Boolean.TRUE, property);
                VocabularyTestIntroFragment introFragment = presenter.view;
                if (introFragment != null) {
                    // Navigation goes through navigateSafely and runs only while the presenter
                    // still has its fragment.
                    NavigationUtils.navigateSafely(FragmentKt.findNavController(introFragment), new ActionOnlyNavDirections(com.engbright.R.id.action_intoTestFragment_to_trainingFragment));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
