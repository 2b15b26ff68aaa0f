/*
 * Forwards back presses to the view and hands the send tap, together with the binding, to
 * ActionDispatcher. The network monitor and remote source are exposed as public fields.
 */
package app.core

import com.daldano.data.server.RemoteDataSource
import com.daldano.presentation.settings.feedback.FeedBackFragment

/**
 * Presenter of the feedback screen (opened by a low rating in the settings): the written text goes
 * to the server with the user's country; blank text sends nothing. The send is ActionDispatcher
 * case 15.
 */
class FeedBackPresenter(
    @JvmField val network: NetworkMonitor,
    @JvmField val remoteDataSource: RemoteDataSource,
) : BasePresenter<FeedBackFragment>() {

    fun onBack() {
        // Does nothing once the view is detached.
        view?.back()
    }

    fun onSendFeedBackClick(feedbackViewBinding: FeedbackViewBinding) {
        ActionDispatcher(view, 15, feedbackViewBinding).invoke(feedbackViewBinding.actionTextView)
    }
}
