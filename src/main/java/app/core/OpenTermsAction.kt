/*
 * A navigation action to the terms destination that puts the chosen TermsType into a fresh Bundle
 * under the key "termsType" each time arguments is read.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavDirections
import com.daldano.presentation.terms.TermsType
import com.engbright.R

/** Opens the terms screen (its destination) on the terms of use or the privacy policy. */
data class OpenTermsAction(val termsType: TermsType) : NavDirections {
    override val actionId: Int = R.id.termsFragment

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("termsType", termsType) }
}
