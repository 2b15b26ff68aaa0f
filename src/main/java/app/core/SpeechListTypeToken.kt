package app.core

import com.daldano.data.server.WordMisspellingModel
import com.google.gson.reflect.TypeToken

/** The speech-recognition misspellings of json/stt.json as AssetLoadTask reads them. */
class SpeechListTypeToken : TypeToken<List<WordMisspellingModel>>()
