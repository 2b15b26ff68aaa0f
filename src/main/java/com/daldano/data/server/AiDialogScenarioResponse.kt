/*
 * Gson model of an AI dialog scenario: its id, the AI character's name and role each with a
 * translation, an avatar string and the task list. The nested task model is reused by
 * AiDialogMessageResponse.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

class AiDialogScenarioResponse(
    @SerializedName("id")
    val id: Long,

    @SerializedName("scenario")
    val scenario: String,

    @SerializedName("ai_character_name")
    val aiCharacterName: String,

    @SerializedName("ai_character_name_translation")
    val aiCharacterNameTranslation: String,

    @SerializedName("ai_character_role")
    val aiCharacterRole: String,

    @SerializedName("ai_character_role_translation")
    val aiCharacterRoleTranslation: String,

    @SerializedName("avatar")
    val avatar: String,

    @SerializedName("tasks")
    val tasks: List<AiScenarioTaskServerModel>,
) {

    /**
     * A data class, so tasks compare by value. The JSON key passed_at maps to finishedAt, which
     * holds the raw string without parsing it and is null when the server sends none.
     */
    data class AiScenarioTaskServerModel(
        @SerializedName("id")
        val id: Long,

        @SerializedName("text")
        val text: String,

        @SerializedName("translation")
        val translation: String,

        @SerializedName("is_main")
        val isMain: Boolean,

        @SerializedName("passed_at")
        val finishedAt: String?,
    )
}
