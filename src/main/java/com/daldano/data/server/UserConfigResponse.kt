/*
 * User configuration reply: a speech server URL string and three Boolean flags, added to what
 * BaseResponse carries.
 */
package com.daldano.data.server

class UserConfigResponse(
    val chineseSpeechServerUrl: String,
    val onboardingPaywallNextButtonEnabled: Boolean,
    val isUpdateSpeechFromNetworkEnabled: Boolean,
    val isUpdateTopicsFromNetworkEnabled: Boolean
) : BaseResponse()
