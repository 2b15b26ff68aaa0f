/*
 * Runs the language picker. On attach it fills the fragment's adapter with every supported
 * language and the stored choice. A tap saves the choice, switches the locale and replaces the
 * picker with the main screen. Each method casts the view to ChooseLanguageFragment, so nothing
 * else may be attached.
 */
package app.core

import android.content.Intent
import com.daldano.presentation.choose_language.ChooseLanguageFragment
import com.daldano.presentation.main.SingleActivity

/**
 * Lists the supported native languages with the stored one ticked. A tap stores the choice (pref
 * nativeLanguage), applies its locale and opens the main screen with the promo code the splash
 * passed on ("w2w_promocode"). Back leaves the app, as the splash is gone.
 */
class ChooseLanguagePresenter(
    private val languageManager: LanguageManager,
    private val eventLogger: EventLogger,
) : BasePresenter<MvpView>() {

    /**
     * The base attach is not called, so view is set here; the shown event is logged on every
     * attach, re-attaches included.
     */
    override fun attachView(mvpView: MvpView) {
        val fragment = mvpView as ChooseLanguageFragment
        view = fragment
        eventLogger.logEvent(ChoseLanguageScreenShownEvent.CHOSE_LANGUAGE_SCREEN_SHOWN)
        fragment.adapter.submit(LanguageManager.supportedLanguages, languageManager.selectedNativeLanguage)
    }

    fun onLanguageSelected(code: String) {
        languageManager.selectedNativeLanguage = code
        languageManager.applyLocale()
        // With no view, or a fragment no longer in an activity, this stops here; the choice and
        // locale are already saved by then.
        val activity = (view as ChooseLanguageFragment?)?.activity ?: return
        val intent = Intent(activity, SingleActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a SingleActivity already in the task instead of
        // stacking a second one.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The promo code is passed on unchanged; when the picker got none, the extra is null.
        intent.putExtra("w2w_promocode", activity.intent.getStringExtra("w2w_promocode"))
        activity.startActivity(intent)
        activity.finish()
    }

    fun onBackClicked() {
        (view as ChooseLanguageFragment?)?.activity?.finish()
    }
}
