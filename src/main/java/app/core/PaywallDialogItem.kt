package app.core

/** A page of the AI dialogs paywall about one kind of dialog practice (a ListeningModel row). */
data class PaywallDialogItem(val itemId: String, val model: DialogTextModel) : ListeningModel
