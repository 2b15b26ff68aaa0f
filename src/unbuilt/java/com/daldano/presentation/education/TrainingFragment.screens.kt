// TrainingFragment.showRequirementDialog's first-commit body: it waits for IconInfoBottomSheet
// (common/dialog/info) and TaskMapper, which are not built yet. Unchanged lines.
    /**
     * Shows a bottom sheet explaining what must be done first; isNewWords picks the "learn more
     * new words" message over the "complete the task" one.
     */
    fun showRequirementDialog(holder: ModelHolder, isNewWords: Boolean) {
        val value = (textFormatter as TaskMapper).mapToText(resources, holder)
        val message = if (isNewWords) R.string.you_need_to_learn_more_new_words
        else R.string.you_need_to_complete_the_corresponding_task
        // The localized message carries a "#value" placeholder that is replaced with the mapped
        // requirement text before styling.
        val messageText = SpannableString.valueOf(resources.getString(message).replace("#value", value))
        // Show the inserted value in bold
        messageText.setSpan(StyleSpan(Typeface.BOLD), messageText.indexOf(value), messageText.indexOf(value) + value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        IconInfoBottomSheet(InfoDialogContent(messageText,
            InfoDialogButton(
                resources.getString(R.string.got_it_main_screen))), NoOpCallback(24)
        ).show(childFragmentManager, "[IconInfoBottomSheet]")
    }

