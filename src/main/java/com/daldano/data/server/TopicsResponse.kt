/*
 * A list of topics plus a version number and an updateSpeech flag.
 */
package com.daldano.data.server

data class TopicsResponse(
    val topics: List<TopicsItem> = listOf(),
    val updateSpeech: Boolean = false,
    val version: Int = 0,
) : BaseResponse()
