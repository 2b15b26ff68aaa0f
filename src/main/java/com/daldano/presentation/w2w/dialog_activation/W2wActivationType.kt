/*
 * Lists the four activation outcomes that choose the dialog's content.
 */
package com.daldano.presentation.w2w.dialog_activation

enum class W2wActivationType {
    Success,
    AlreadyActivated,
    WrongDevice,
    DoubleSubscription,
}
