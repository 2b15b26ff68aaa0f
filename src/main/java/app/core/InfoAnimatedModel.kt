package app.core

import androidx.annotation.RawRes

/** What InfoAnimatedView shows: a Lottie animation (raw resource) over a title and a subtitle. */
data class InfoAnimatedModel(@RawRes val animation: Int, val title: String, val subtitle: String)
