/*
 * Inflates one FAQ card and fills its image, title and description from a PaywallFaqItemModel in a
 * single setView call. The binding is private and is set in init after the inflated child is
 * added, so setView is the only way to change the card.
 */
package com.daldano.common.ui.ai_dialog_paywall.faq

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.PaywallFaqItemModel
import app.core.ViewAiDialogPaywallFaqItemBinding
import com.engbright.R

class AiDialogPaywallFaqItemView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    private val binding: ViewAiDialogPaywallFaqItemBinding

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_ai_dialog_paywall_faq_item, this, false)
        addView(view)
        binding = ViewAiDialogPaywallFaqItemBinding.bind(view)
    }

    fun setView(model: PaywallFaqItemModel) {
        with(binding) {
            image.setImageResource(model.iconRes)
            title.setText(model.title)
            description.setText(model.description)
        }
    }
}
