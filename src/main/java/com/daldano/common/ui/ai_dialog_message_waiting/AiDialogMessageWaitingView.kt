/*
 * Inflates a fixed waiting layout as the single child of this ConstraintLayout and binds it once.
 * The binding is not kept, so the layout is shown as inflated and nothing here changes it later.
 */
package com.daldano.common.ui.ai_dialog_message_waiting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ViewAiDialogMessageWaitingBinding
import com.engbright.R

class AiDialogMessageWaitingView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_ai_dialog_message_waiting, this, false)
        addView(view)
        ViewAiDialogMessageWaitingBinding.bind(view)
    }
}
