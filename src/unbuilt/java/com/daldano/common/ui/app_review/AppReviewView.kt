/*
 * Inflates the app review layout into this container and fills the title, caption and button text
 * from an AppReviewModel. Each setView call overwrites all three.
 */
package com.daldano.common.ui.app_review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.engbright.R
import app.core.AppReviewBinding
import app.core.AppReviewModel

class AppReviewView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    val binding: AppReviewBinding = AppReviewBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.view_app_review, this, false
        ).apply {
            // The child is attached here because inflate was called with attachToRoot false.
            addView(this)
        }
    )

    fun setView(model: AppReviewModel) {
        with(binding) {
            textTitle.text = model.titleText
            textCaption.text = model.subtitleText
            buttonLeave.text = model.buttonText
        }
    }

}
