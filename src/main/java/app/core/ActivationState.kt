package app.core

import com.daldano.presentation.w2w.dialog_activation.W2wActivationType
import java.util.Date

/** What the web-to-app activation dialog shows: the outcome and the date the access runs till. */
data class ActivationState(val type: W2wActivationType, val date: Date?)
