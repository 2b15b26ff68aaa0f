/*
 * Gson type token that captures the generic type Map<String?, List<String?>?>? by subclassing
 * TypeToken.
 */
package app.core

import com.google.gson.reflect.TypeToken

class StringListMapTypeToken : TypeToken<Map<String?, List<String?>?>?>() {

}
