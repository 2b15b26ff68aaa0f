package app.core

import com.daldano.presentation.settings.words_in_day.WordsInDayFragment

/**
 * A single Function0 whose behaviour is chosen by kind; target must be the object that branch
 * casts to, or invoke throws ClassCastException.
 */
class ActionInvoker2(val kind: Int, val target: Any?) : kotlin.jvm.functions.Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
            28 -> SettingsAdapter(onRadioButtonSelected = ReceiverCallback(1, (target as WordsInDayFragment).presenter, WordsInDayPresenter::class.java, "onRadioButtonSelected", "onRadioButtonSelected(Lcom/daldano/presentation/settings/adapter/SettingsItems\$RadioButtonType;)V", 0, 27))
            // The other kinds wait in ActionInvoker2.screens.kt.
            else -> null
        }
    }
}
