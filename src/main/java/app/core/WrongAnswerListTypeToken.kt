package app.core

import com.daldano.data.server.SimilarWordItem
import com.google.gson.reflect.TypeToken

/** The similar-word options of json/wrong_4.json as AssetLoadTask reads them. */
class WrongAnswerListTypeToken : TypeToken<List<SimilarWordItem>>()
