package app.core

import androidx.navigation.ActionOnlyNavDirections
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment
import com.engbright.R

/**
 * A single Function0 whose behaviour is chosen by kind; target must be the object that branch
 * casts to, or invoke throws ClassCastException.
 */
class ActionInvoker2(val kind: Int, val target: Any?) : kotlin.jvm.functions.Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
            24 -> {
                NavigationUtils.navigate(
                    target as VocabularyTestIntroFragment,
                    ActionOnlyNavDirections(R.id.action_testIntroFragment_to_vocabularyTestFragment)
                )
                Unit
            }
            // The other branches wait in ActionInvoker2.screens.kt (screens not built yet).
            else -> null
        }
    }
}
