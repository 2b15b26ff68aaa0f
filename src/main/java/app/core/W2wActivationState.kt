/*
 * Combines Google Play and w2w access states with an integer code.
 */
package app.core

import com.daldano.billing.data.AppAccessState

data class W2wActivationState(
    val googlePlayAccessState: AppAccessState,
    val w2wAccessState: AppAccessState,
    val code: Int
)
