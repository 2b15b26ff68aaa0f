package app.core

import com.daldano.billing.data.AppAccessState

/**
 * A promo code's activation as ActionDispatcher kind 27 reads it: the access before, the web
 * access stored after, and the server's answer code (0 when it refused nothing).
 */
class AccessStateChange(
    @JvmField val previous: AppAccessState?,
    @JvmField val current: AppAccessState?,
    @JvmField val errorCode: Int,
)
