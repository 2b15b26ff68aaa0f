package app.core

import com.daldano.presentation.settings.SettingsFragment
import com.daldano.presentation.settings.language_level.LanguageLevelFragment

class FragmentLambdaFunction(val kind: Int, val source: Any?) : () -> Any?
{
    public override fun invoke(): Any?
    {
        // kind chooses both how source is cast and what is returned; a kind that does not match
        // the type of source fails with a ClassCastException.
        when(kind)
        {
            1 -> return SettingsAdapter(onCheckBoxChanged = ListenerDispatchFunction(2, (source as LanguageLevelFragment).presenter, LanguageLevelPresenter::class.java, "onCheckBoxChanged", "onCheckBoxChanged(Lcom/daldano/presentation/settings/adapter/SettingsItems\$CheckBoxType;Z)V", 0, 3), inputFeedbackManager = source.levelTracker)
            28 -> return SettingsAdapter(onButtonClick = ReceiverCallback(1, (source as SettingsFragment).presenter, SettingsPresenter::class.java, "onButtonClick", "onButtonClick(Lcom/daldano/presentation/settings/adapter/SettingsItems\$ButtonType;)V", 0, 11), onSwitchChanged = ListenerDispatchFunction(2, source.presenter, SettingsPresenter::class.java, "onSwitchChanged", "onSwitchChanged(Lcom/daldano/presentation/settings/adapter/SettingsItems\$SwitchType;Z)V", 0, 6), onAppRated = ReceiverCallback(1, source, SettingsFragment::class.java, "onAppRated", "onAppRated(I)V", 0, 12), onGetSevenDaysClick = ActionInvoker(0, source.presenter, SettingsPresenter::class.java, "onGetSevenDaysClick", "onGetSevenDaysClick()V", 0, 12), onSaleOfferClick = ActionInvoker(0, source.presenter, SettingsPresenter::class.java, "onSaleOfferClick", "onSaleOfferClick()V", 0, 11))
            // The other kinds wait in FragmentLambdaFunction.screens.kt.
            else -> return null
        }
    }
}
