/*
 * Activation reply whose code and expiry time decide access, with optional funnel data.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

class W2wActivateResponse(
    @SerializedName("appsFlyerCUID")
    val appsFlyerCUID: String,
    @SerializedName("code")
    val code: Int,
    @SerializedName("expireDateMs")
    val expireDateMs: Long,
    @SerializedName("message")
    val message: String,
    @SerializedName("funnelRepliesData")
    val funnelData: List<FunnelDataItem>?
) {
    /**
     * True only for code 0 with an expiry strictly after now, e.g. an expireDateMs one hour ahead
     * grants access, while one at or before now does not.
     */
    fun hasAccess(): Boolean {
        return code == 0 && expireDateMs > System.currentTimeMillis()
    }
}
