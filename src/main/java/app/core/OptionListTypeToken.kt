package app.core

import com.google.gson.reflect.TypeToken

/** The similar-word ids as DatabaseQueryMapper reads them from their JSON column. */
class OptionListTypeToken : TypeToken<List<Long>>()
