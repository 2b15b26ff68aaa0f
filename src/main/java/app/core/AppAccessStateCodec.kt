/*
 * Turns an AppAccessState into text made of a type tag, the separator "#?#", and Gson JSON of the
 * state, and turns such text back into a state. Parsing picks the subclass from the tag. When the
 * JSON can't be read or Gson yields null, it uses a default instead. A missing separator, the
 * free_trial tag and any unknown tag give FreeTrial(3, false, false). The paid, w2w and expired
 * tags fall back to createExpiredState.
 */
package app.core

import com.daldano.billing.data.AppAccessState
import com.google.gson.Gson

object AppAccessStateCodec {
    val gson = Gson()

    fun serializeAccessState(state: AppAccessState): String {
        // The when has no else branch, so adding a new AppAccessState subclass makes this fail to
        // compile until it gets a tag.
        val type = when (state) {
            is AppAccessState.FreeTrial -> "free_trial"
            is AppAccessState.PaidAccess -> "paid_access"
            is AppAccessState.Expired -> "expired"
            is AppAccessState.W2wPaidAccess -> "w2w_access"
        }
        // Only parts[1] is parsed, so any JSON text that follows a second "#?#" is dropped.
        return "$type#?#${gson.toJson(state)}"
    }

    fun parseAccessState(stateString: String): AppAccessState {
        val parts = stateString.split("#?#")
        // A string with no separator splits into one part, so for example "" or "paid_access"
        // alone decode as FreeTrial(3, false, false).
        if (parts.size < 2) return AppAccessState.FreeTrial(3, false, false)
        val type = parts[0]
        val state = parts[1]
        return when (type) {
            "free_trial" -> {
                try {
                    gson.fromJson(state, AppAccessState.FreeTrial::class.java) ?: AppAccessState.FreeTrial(3, false, false)
                } catch (e: Exception) {
                    AppAccessState.FreeTrial(3, false, false)
                }
            }
            "paid_access" -> fromJsonOrDefault(state, AppAccessState.PaidAccess::class.java, { createExpiredState() })
            "w2w_access" -> {
                try {
                    gson.fromJson(state, AppAccessState.W2wPaidAccess::class.java) ?: createExpiredState()
                } catch (e: Exception) {
                    createExpiredState()
                }
            }
            "expired" -> {
                try {
                    gson.fromJson(state, AppAccessState.Expired::class.java) ?: createExpiredState()
                } catch (e: Exception) {
                    createExpiredState()
                }
            }
            // Cases for other possible string representations
            "PaidAccess", AppAccessState.PaidAccess::class.java.simpleName ->
                fromJsonOrDefault(state, AppAccessState.PaidAccess::class.java, { createExpiredState() })
            "W2wPaidAccess", AppAccessState.W2wPaidAccess::class.java.simpleName -> {
                try {
                    gson.fromJson(state, AppAccessState.W2wPaidAccess::class.java) ?: createExpiredState()
                } catch (e: Exception) {
                    createExpiredState()
                }
            }
            "Expired", AppAccessState.Expired::class.java.simpleName -> {
                try {
                    gson.fromJson(state, AppAccessState.Expired::class.java) ?: createExpiredState()
                } catch (e: Exception) {
                    createExpiredState()
                }
            }
            else -> {
                AppAccessState.FreeTrial(3, false, false)
            }
        }
    }

    /**
     * Decodes with Gson; on a null result or any exception it returns the provider's value cast to
     * AppAccessState, so the provider must return an AppAccessState.
     */
    fun <T : AppAccessState> fromJsonOrDefault(
        state: String,
        classOfT: Class<T>,
        defaultProvider: () -> Any?
    ): AppAccessState =
        try {
            gson.fromJson(state, classOfT) ?: defaultProvider() as AppAccessState
        } catch (e: Exception) {
            defaultProvider() as AppAccessState
        }

    fun createExpiredState(): AppAccessState.Expired =
        AppAccessState.Expired(false, false, false)
}
