// The cases of the R8-merged SwitchFunction0 for screens not built yet (AI dialogs, onboarding create program, training): they go back into
// SwitchFunction0.invoke when those classes come in. Out of the build.
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.viewpager2.widget.ViewPager2;
import com.android.billingclient.api.Purchase;
import com.caltalia.sdk.domain.Rule;
import com.caltalia.sdk.internal.AcknowledgeWrapper;
import com.caltalia.sdk.internal.presentation.rule.RuleController;
import com.daldano.common.ui.companion.AiCompanionView;
import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.data.server.AiDialogMessageResponse;
import com.daldano.presentation.education.TrainingFragment;
import com.daldano.presentation.new_onboarding.create_program.OnboardingCreateProgramFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment;
import com.daldano.presentation.progress.ProgressFragment;
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment;
import com.daldano.presentation.settings.language_level.LanguageLevelFragment;
import com.daldano.presentation.settings.topics.TopicsFragment;
import com.engbright.R;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * Runs one of several no-argument UI actions chosen by simpleName, each casting the captured owner
 * and to fields to its own types. It shows a string in an AI companion view's message text, sets
 * the onboarding title from a string resource, sizes a ViewPager2 from a measured page, or sends
 * the chosen language level as an analytics user property. The text, title and analytics cases
 * return Unit, while the pager case returns the pager or null.
 */
class SwitchFunction0ScreenParts {
    public final Object invoke() {
        // If simpleName is paired with the wrong owner or to, the case fails with
        // ClassCastException at its first cast.
        switch (this.simpleName) {
            case 1: {
                AiCompanionView aiCompanionView = (AiCompanionView) this.owner;
                String it = (String) this.to;
                // The string captured in to is set unchanged on the binding's messageText.
                aiCompanionView.binding.messageText.setText(it);
                return Unit.INSTANCE;
            }
            // Case 2 (the AI dialog's next poll of a message) and case 3 (the AI dialog's answer dialog) stands in SwitchFunction0.java.
            case 13: {
                OnboardingBinding binding = (OnboardingBinding) this.owner;
                OnboardingCreateProgramFragment fragment = (OnboardingCreateProgramFragment) this.to;
                // The title is resolved through the fragment's getString, so it follows the
                // fragment's current resources and locale.
                binding.titleText.setText(fragment.getString(R.string.final_touches));
                return Unit.INSTANCE;
            }
            // Case 14 (the progress tab's list) stands in SwitchFunction0.java.
            case 20: {
                ViewPagerHolder viewPagerHolder = (ViewPagerHolder) this.owner;
                View view = (View) this.to;
                // pager stays null when the holder has no ViewPager2, and the caller receives null
                // in that case.
                ViewPager2 pager = null;
                ViewPager2 viewPager = (ViewPager2) viewPagerHolder.viewPager;
                if (viewPager != null) {
                    // The page is measured on every call, even when the height has already been
                    // applied and the value goes unused.
                    int height = ViewPagerHolder.measureHeight(view);
                    // The pager height is applied only once, from the first measured page.
                    if (!viewPagerHolder.heightApplied) {
                        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                        layoutParams.height = height;
                        viewPager.setLayoutParams(layoutParams);
                        viewPager.invalidate();
                        // The flag is set only after the new layout params are installed and the
                        // pager is invalidated. A first page of height 200 followed by a page of
                        // 300 therefore leaves the pager at 200.
                        viewPagerHolder.heightApplied = true;
                    }
                    pager = viewPager;
                }
                return pager;
            }
            case 22: {
                LanguageLevelSaver languageLevelSaver = (LanguageLevelSaver) this.owner;
                LanguageLevel level = (LanguageLevel) this.to;
                // IntArrays.levelsOf turns the level into levels, which are converted to a JSON
                // array and sent under the user_language_level key as a one-entry map.
                languageLevelSaver.analytics.sendUserProperties(MapUtils.mapOf(new Pair("user_language_level", JsonArrayConverter.toJsonArray(IntArrays.levelsOf(level)))));
                return Unit.INSTANCE;
            }
            // The default (the word cards opened at a page) stands in SwitchFunction0.java.
        }
    }
}
