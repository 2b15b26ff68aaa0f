/*
 * Subclasses Gson's TypeToken so TopicListType's full type is readable at runtime.
 */
package app.core

import com.google.gson.reflect.TypeToken

class TopicListTypeToken : TypeToken<TopicListType>()
