package app.core

import android.content.Intent
import android.provider.Settings
import com.daldano.data.server.RemoteDataSource
import com.daldano.presentation.settings.feedback.FeedBackFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Presenter of the feedback screen (opened by a low rating in the settings): the written text goes
 * to the server with the user's country; blank text sends nothing. The send is ActionDispatcher
 * case 15's body.
 */
class FeedBackPresenter(
    private val network: NetworkMonitor,
    private val remoteDataSource: RemoteDataSource,
) : BasePresenter<FeedBackFragment>() {

    fun onBack() {
        view?.back()
    }

    fun onSendFeedBackClick(feedbackViewBinding: FeedbackViewBinding) {
        val inputText2 = feedbackViewBinding.feedbackEditText.text.toString()
        // Without a network the device's network settings open and nothing is sent, whatever the
        // input contains.
        if (!network.isConnected()) {
            view?.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        } else if (inputText2.trim().isNotBlank()) {
            disposables.add(
                remoteDataSource.getCountryCodeFromNetwork()
                    .flatMapCompletable { countryCode -> remoteDataSource.sendFeedback(inputText2, countryCode) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { it.printStackTrace() })
            )
            val feedBackFragment3 = view
            if (feedBackFragment3 != null) {
                val binding = feedBackFragment3.binding
                binding.questionTextView.hideAnimated()
                binding.questionImageView.hideAnimated()
                binding.feedbackTextInputLayout.hideAnimated()
                // The thank-you state follows the send button's fade.
                binding.actionTextView.animate().cancel()
                binding.actionTextView.animate().alpha(0f).setDuration(200L).withEndAction {
                    ActionInvoker(0, feedBackFragment3, FeedBackFragment::class.java, "showSecondScreen", "showSecondScreen()V", 0, 0).invoke()
                }.start()
            }
        }
    }
}
