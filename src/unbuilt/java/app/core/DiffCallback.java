/*
 * Combines an abstract list-diff contract, in which subclasses report both list sizes and compare
 * items by position, with static helpers for fragments and onboarding level cards.
 * createLevelOption maps a language level to a title, a description and an icon, and styles the
 * card as selected when that level equals the chosen one. The other helpers register a back-press
 * callback and navigate from a fragment.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.data.deprecated.LanguageLevel;
import com.engbright.R;

import kotlin.jvm.functions.Function0;

public abstract class DiffCallback {
    public static final Object SENTINEL = new Object();

    public static LevelOptionItem createLevelOption(Context context, String levelOptionKey, LanguageLevel targetLanguageLevel, LanguageLevel selectedLevel) {
        // All three switches index the same switch map, so cases 1, 2 and 3 stand for the same
        // three levels throughout; any other level reaches throwNotSupported and returns no item.
        int[] switchMap = LanguageLevelSwitchMap4.$SwitchMap$com$daldano$data$deprecated$LanguageLevel;
        String title;
        String text;
        switch (switchMap[targetLanguageLevel.ordinal()]) {
            case 1:
                title = context.getString(R.string.initial);
                // getClass here only null-checks the looked-up string.
                title.getClass();
                break;
            case 2:
                title = context.getString(R.string.average);
                title.getClass();
                break;
            case 3:
                title = context.getString(R.string.advanced);
                title.getClass();
                break;
            default:
                CrashHandlerTask.throwNotSupported();
                return null;
        }
        int[] switchMap2 = LanguageLevelSwitchMap4.$SwitchMap$com$daldano$data$deprecated$LanguageLevel;
        switch (switchMap2[targetLanguageLevel.ordinal()]) {
            case 1:
                text = context.getString(R.string.i_know_few_words);
                text.getClass();
                break;
            case 2:
                text = context.getString(R.string.i_know_a_lot);
                text.getClass();
                break;
            case 3:
                text = context.getString(R.string.i_want_to_learn_difficult_words);
                text.getClass();
                break;
            default:
                CrashHandlerTask.throwNotSupported();
                return null;
        }
        int[] switchMap3 = LanguageLevelSwitchMap4.$SwitchMap$com$daldano$data$deprecated$LanguageLevel;
        int drawable;
        switch (switchMap3[targetLanguageLevel.ordinal()]) {
            case 1:
                drawable = R.drawable.ic_level_beginner;
                break;
            case 2:
                drawable = R.drawable.ic_level_intermediate;
                break;
            case 3:
                drawable = R.drawable.ic_level_advanced;
                break;
            default:
                CrashHandlerTask.throwNotSupported();
                return null;
        }
        // Styling depends on identity with the selected level. When selectedLevel equals the
        // target, the card uses text_constant_primary, text_secondary and the active text
        // background; otherwise it uses the two onboarding text colors and the plain background. A
        // null selectedLevel always gives the unselected style.
        int textColor = targetLanguageLevel == selectedLevel ? R.color.text_constant_primary : R.color.text_onboarding_1;
        int secondaryTextColor = targetLanguageLevel == selectedLevel ? R.color.text_secondary : R.color.text_onboarding_2;
        int textBackground = selectedLevel == targetLanguageLevel ? R.color.card_questionnaire_text_bg_active : R.color.card_questionnaire_text_bg;
        boolean isLevelSelected = selectedLevel == targetLanguageLevel;
        // The icon background is the same whether or not the option is selected.
        int iconBackground = R.color.card_questionnaire_icon_bg;
        LevelOptionData levelOption = new LevelOptionData(title, text, drawable, textColor, secondaryTextColor, iconBackground, textBackground, isLevelSelected, 56);
        return new LevelOptionItem(levelOptionKey, levelOption);
    }

    /**
     * Both comparisons take a position in the old list and one in the new list; item identity and
     * content equality are reported separately.
     */
    public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

    public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

    /**
     * Returns null by default, giving no change payload for a changed item.
     */
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return null;
    }

    public abstract int getNewListSize();

    public abstract int getOldListSize();

    public static void registerBackCallback(Fragment fragment, Function0 callback) {
        // Registering with the fragment as lifecycle owner ties the callback to that fragment's
        // lifecycle rather than to the activity's.
        fragment.requireActivity().getOnBackPressedDispatcher().addCallback(fragment, new BackPressedCallback(callback, true));
    }

    public static final void navigateTo(Fragment fragment, NavDirections directions) {
        // Null-checks the fragment before looking up its NavController.
        fragment.getClass();
        // findNavController throws if the fragment has no navigation host; the navigation itself
        // goes through safeNavigate.
        NavigationUtils.safeNavigate(FragmentKt.findNavController(fragment), directions);
    }
}
