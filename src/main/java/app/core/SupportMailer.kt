/*
 * Opens an e-mail compose screen with a prefilled subject.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The support e-mail of the settings tab: an e-mail app's compose screen with the subject, through
 * a chooser titled [sendEmail]'s chooserTitle.
 */
class SupportMailer(private val context: Context) {

    class EmailAppNotFoundException : Exception()

    /** Throws [EmailAppNotFoundException] when no app on the device sends e-mail. */
    fun sendEmail(subject: String, chooserTitle: String) {
        /**
         * ACTION_SENDTO with a bare mailto: URI matches only e-mail apps and fills in no
         * recipient.
         */
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        /**
         * Checking resolveActivity first turns a missing e-mail app into the declared exception
         * instead of ActivityNotFoundException from startActivity.
         */
        if (intent.resolveActivity(context.packageManager) == null) {
            throw EmailAppNotFoundException()
        }
        context.startActivity(Intent.createChooser(intent, chooserTitle))
    }
}
