package com.daldano.data.server

/**
 * An errorCode of 0 is the default when the server omits the field.
 */
internal open class BaseResponse(
    val errorCode: Int = 0
)
