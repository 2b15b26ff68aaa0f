// The members of AiDialogsPaywallViewModel that load the AI dialogs catalogue for a paywall with its
// dialogs (loadPaywall, mapItems, Result); nothing built calls them, and their Rx helpers and access
// types are not in the tree. They go back into AiDialogsPaywallViewModel when a caller comes in.
// Out of the build.
package app.core

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext

class AiDialogsPaywallViewModelScreenParts {
    /**
     * Sends exactly one Result for the combined emission, or LoadError if either source fails.
     * paywallId may be null and is passed through unchanged, as are partClass and paywallContext.
     */
    fun loadPaywall(
        paywallId: String?,
        partClass: PaywallPlacement,
        paywallContext: AiDialogsPaywallContext
    ) {
        // Pairs the access type at index 0 with the paywall config; the result depends on both
        // arriving.
        val disposable = JsonAndRxUtils.subscribe(
            Observable2.combine(
                ElementAtSource(appAccessRepository.accessTypes, 0),
                Observable2.from(paywallExperimentManager.loadPaywallConfig()),
                Dispatcher.combiner,
            ),
            { (accessType, paywallConfig) ->
                mutableResults.send(
                    if (accessType is PREMIUM_ACCESS) {
                        // Premium access sends OpenHome and leaves the loaded paywall config
                        // unused.
                        Result.OpenHome
                    } else {
                        // Every non-premium access type gets the paywall.
                        Result.PaywallLoaded(
                            categories = mapItems(paywallConfig.dialogs),
                            paywallId = paywallId,
                            placeStartedFrom = partClass,
                            paywallContext = paywallContext
                        )
                    }
                )
            },
            { mutableResults.send(Result.LoadError) }
        )
        // Kept so the subscription is disposed with the view model.
        disposables.add(disposable)
    }

    companion object {
        @JvmStatic
        fun mapItems(dialogs: List<AiDialogTopic>): ArrayList<AiDialog> {
            // Keeps the topics' order and count, one AiDialog each, in a new ArrayList. For
            // example, topics "free_conversation" and "x", both marked free, give isFree false and
            // true.
            return ArrayList(
                dialogs.map {
                    AiDialog(
                        id = it.id,
                        price = it.price,
                        // the free conversation topic is never marked free here
                        isFree = if (it.id == "free_conversation") false else it.isFree
                    )
                }
            )
        }
    }

    /**
     * The three outcomes sent through mutableResults; only PaywallLoaded carries data.
     */
    sealed class Result {
        class PaywallLoaded(
            val paywallId: String?,
            val categories: ArrayList<AiDialog>,
            val placeStartedFrom: PaywallPlacement,
            val paywallContext: AiDialogsPaywallContext
        ) : Result()

        /**
         * OpenHome and LoadError are singletons with no fields, so a receiver can compare them by
         * identity.
         */
        object OpenHome : Result()
        object LoadError : Result()
    }

}
