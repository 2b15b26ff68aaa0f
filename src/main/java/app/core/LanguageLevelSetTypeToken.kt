/*
 * Keeps the full generic type HashSet<LanguageLevel> at runtime, so Gson can read JSON into that
 * exact set type despite type erasure.
 */
package app.core

import com.daldano.data.deprecated.LanguageLevel
import com.google.gson.reflect.TypeToken

class LanguageLevelSetTypeToken : TypeToken<HashSet<LanguageLevel>>()
