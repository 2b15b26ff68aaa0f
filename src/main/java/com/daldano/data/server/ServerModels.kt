/*
 * Kotlin extensions that parse an HTTP error body into ErrorBody with Gson, find a product or
 * screen by its id, and serialize any value to JSON.
 */
package com.daldano.data.server

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException

fun HttpException.getErrorBody(): ErrorBody {
    val reader = response()?.errorBody()?.charStream()
    val type = object : TypeToken<ErrorBody>() {}.type
    return Gson().fromJson(reader, type)
}

/**
 * The first match wins, and the result is null when no product has that id.
 */
fun SubscriptionsResponse.getProduct(productId: String): ProductsItem? {
    return products.firstOrNull { it.productId == productId }
}

fun SubscriptionsResponse.getScreen(screenId: Int): ScreensItem? {
    return screens.firstOrNull { it.screenId == screenId }
}

fun Any?.toJson(): String {
    return Gson().toJson(this)
}
