/*
 * Draws a five-star rating widget with a confirm button and a later button, and reports the
 * outcome to a RateListener. Tapping a star stores its 1-based position, tints that star and every
 * earlier one as active, and enables both buttons. The confirm button sends the stored rating and
 * the later button sends a skip. Taps that come before setRateListener is called are dropped by
 * the null-safe calls.
 */
package com.daldano.presentation.trainings.rate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.RateListener
import androidx.core.content.ContextCompat
import app.core.WidgetRateAppBinding
import app.core.setOnSafeClickListener
import com.engbright.R

class RateView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding: WidgetRateAppBinding
    /**
     * setOf keeps insertion order, so indexOf gives each star its position, 0 to 4.
     */
    private val starViews: Set<ImageView>

    // -1 means no star has been selected yet.
    private var selectedRating: Int = -1
    private var rateListener: RateListener? = null

    init {
        // The layout is inflated without attaching, then added by hand, so the binding is made on
        // that inflated root.
        val rootView = LayoutInflater.from(context).inflate(R.layout.widget_rate_app, this, false)
        addView(rootView)
        binding = WidgetRateAppBinding.bind(rootView)
        selectedRating = -1
        starViews = setOf(
            binding.ivRateStar1,
            binding.ivRateStar2,
            binding.ivRateStar3,
            binding.ivRateStar4,
            binding.ivRateStar5
        )
        starViews.forEach { imageView ->
            imageView.setOnClickListener {
                highlightStarsUpTo(imageView)
            }
        }
        binding.btnNo.setOnSafeClickListener {
            // Sends selectedRating as it is now; the button stays disabled until a star sets it,
            // which keeps -1 from being sent through this path.
            rateListener?.onRatingSelected(selectedRating)
        }
        binding.btnLater.setOnSafeClickListener {
            rateListener?.onSkipClicked()
        }
        // The confirm button starts disabled until the first star tap.
        setAcceptRatingTextViewEnabled(false)
    }

    private fun setAcceptRatingTextViewEnabled(isEnabled: Boolean) {
        binding.btnNo.isEnabled = isEnabled
    }

    private fun highlightStarsUpTo(starView: ImageView) {
        // For example, tapping the third star gives index 2, so the rating is 3.
        selectedRating = starViews.indexOf(starView) + 1
        starViews.forEach { imageView ->
            val color = if (starViews.indexOf(imageView) <= starViews.indexOf(starView)) {
                R.color.cell_rate_icon_active
            } else {
                R.color.cell_rate_icon
            }
            imageView.imageTintList = ContextCompat.getColorStateList(context, color)
        }
        // Turns the Later button back on, even though RateFragment disabled it at setup.
        setLaterButtonEnabled(true)
        setAcceptRatingTextViewEnabled(true)
    }

    fun setLaterButtonEnabled(isEnabled: Boolean) {
        binding.btnLater.isEnabled = isEnabled
    }

    fun setRateListener(onRateListener: RateListener) {
        rateListener = onRateListener
    }
}
