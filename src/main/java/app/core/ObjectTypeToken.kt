/*
 * Gson type token for Any, used to read JSON into untyped values.
 */
package app.core

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>() {}
