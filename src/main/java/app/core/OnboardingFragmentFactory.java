/*
 * Turns each onboarding screen value into a new fragment for that page, using one switch with a
 * case for each handled value. Every call builds a fresh instance, so no fragment is shared
 * between calls. Screen numbers and fragment numbers don't line up: the level and time pickers sit
 * among the polls, so survey numbering trails poll numbering. An unhandled value throws instead of
 * returning null.
 */
package app.core;

import androidx.fragment.app.Fragment;

import com.daldano.presentation.new_onboarding.OnboardingScreen;
import com.daldano.presentation.new_onboarding.create_program.OnboardingCreateProgramFragment;
import com.daldano.presentation.new_onboarding.info_screens.poll_start.PollStartOnboardingFragment;
import com.daldano.presentation.new_onboarding.select_level.OnboardingSelectLevelFragment;
import com.daldano.presentation.new_onboarding.select_topics.SelectTopicsFragment;
import com.daldano.presentation.new_onboarding.split.split1.OnboardingSplit1Fragment;
import com.daldano.presentation.new_onboarding.split.split2.OnboardingSplit2Fragment;
import com.daldano.presentation.new_onboarding.split.split3.OnboardingSplit3Fragment;
import com.daldano.presentation.new_onboarding.split.split4.OnboardingSplit4Fragment;
import com.daldano.presentation.new_onboarding.split.split5.OnboardingSplit5Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey1.Survey1Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey2.Survey2Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey3.Survey3Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey4.Survey4Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey5.Survey5Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey6.Survey6Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey7.Survey7Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey8.Survey8Fragment;
import com.daldano.presentation.new_onboarding.survey_screens.survey9.Survey9Fragment;
import com.daldano.presentation.new_onboarding.time.OnboardingTimeFragment;

/**
 * The onboarding pager's pages, one per OnboardingScreen. The R8-merged class's other members
 * (kotlin-reflect's argument check, Retrofit's default-method call) wait in
 * OnboardingFragmentFactory.library.java.
 */
public abstract class OnboardingFragmentFactory {
    public static final Fragment createScreenFragment(OnboardingScreen screen) {
        // A null screen makes the switch itself throw NullPointerException before any case is
        // tried.
        switch(screen) {
            case PollStart: {
                return new PollStartOnboardingFragment();
            }
            // Poll1 is the level picker, which shifts the surveys by one: Poll n for n from 2 to 8
            // opens Survey n−1, e.g. Poll5 opens Survey4.
            case Poll1: {
                return new OnboardingSelectLevelFragment();
            }
            case Poll2: {
                return new Survey1Fragment();
            }
            case Poll3: {
                return new Survey2Fragment();
            }
            // Each Split value maps to the split fragment with the same number; in case order they
            // follow Poll3, Poll6, Poll8, Poll9 and Poll12.
            case Split1: {
                return new OnboardingSplit1Fragment();
            }
            case Poll4: {
                return new Survey3Fragment();
            }
            case Poll5: {
                return new Survey4Fragment();
            }
            case Poll6: {
                return new Survey5Fragment();
            }
            case Split2: {
                return new OnboardingSplit2Fragment();
            }
            case Poll7: {
                return new Survey6Fragment();
            }
            case Poll8: {
                return new Survey7Fragment();
            }
            case Split3: {
                return new OnboardingSplit3Fragment();
            }
            // Poll9 is the time picker, so the shift grows to two after it: Poll10 opens Survey8
            // and Poll11 opens Survey9.
            case Poll9: {
                return new OnboardingTimeFragment();
            }
            case Split4: {
                return new OnboardingSplit4Fragment();
            }
            case Poll10: {
                return new Survey8Fragment();
            }
            case Poll11: {
                return new Survey9Fragment();
            }
            // Poll12 closes the polls with topic selection rather than a survey.
            case Poll12: {
                return new SelectTopicsFragment();
            }
            case Split5: {
                return new OnboardingSplit5Fragment();
            }
            case CreateProgram: {
                return new OnboardingCreateProgramFragment();
            }
            // Because nothing is returned here, a new screen value needs its own case before it
            // can be shown.
            default: {
                // Unlisted screens end here, as in throwNotSupported.
                throw new ProcessingException(0);
            }
        }
    }
}
