/*
 * Builds the fifth split page's review list once, when the model is created, from three string
 * resources.
 */
package app.core

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.engbright.R

/** The reviews the fifth split page pages through. */
data class OnboardingSplit5State(val list: List<ListeningModel>)

/** The fifth split page's model: its reviews, and [analytics] for the split event sent on continue. */
class OnboardingSplit5ViewModel(context: Context, val analytics: EventLogger) : BaseViewModel() {
    /**
     * Keys come from list position, so the three reviews get review_0, review_1 and review_2. Text
     * is resolved through context only at this moment.
     */
    val state = MutableLiveData(
        OnboardingSplit5State(
            listOf(R.string.split_5_review_1, R.string.split_5_review_2, R.string.split_5_review_3)
                .mapIndexed { index, text -> ReviewItem("review_$index", context.getString(text)) }
        )
    )
}
