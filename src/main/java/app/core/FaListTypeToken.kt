package app.core

import com.daldano.data.server.AiDialogScenarioResponse
import com.google.gson.reflect.TypeToken

/** The task list of an AI dialog scenario as DatabaseQueryMapper reads it from its JSON column. */
class FaListTypeToken : TypeToken<List<AiDialogScenarioResponse.AiScenarioTaskServerModel>>()
