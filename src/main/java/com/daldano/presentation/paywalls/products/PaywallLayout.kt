/*
 * A FrameLayout that exposes its first child, when that child is a ProductListView, and keeps a
 * PaywallMapper built from its own context.
 */
package com.daldano.presentation.paywalls.products

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.PaywallMapper
import app.core.ProductListView

class PaywallLayout(context: Context, val attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    val paywallView: ProductListView?
        get() = getChildAt(0) as? ProductListView

    val paywallMapper = PaywallMapper(context)
}
