/*
 * Gson type token that keeps the generic List<ListItem> type at runtime.
 */
package app.core

import com.google.gson.reflect.TypeToken

class ItemListTypeToken : TypeToken<List<ListItem>>()
