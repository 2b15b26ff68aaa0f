/*
 * Open base for reply models, holding a numeric error code that defaults to zero.
 */
package com.daldano.data.server

open class BaseResponse(
    val errorCode: Int = 0
)
