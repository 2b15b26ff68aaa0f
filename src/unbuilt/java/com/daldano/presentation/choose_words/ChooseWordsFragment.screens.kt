// The first commit's ChooseWordsFragment members that wait: a topic page's words handed to the
// pager and the current page refreshed, called by the word cards' part of ChooseWordsPresenter
// (ChooseWordsRunnable), which waits too; AdapterActions, TopicWordsUpdate, TopicPageBinding and
// PageRefreshTask are nowhere in the tree. The rest of the class stands in
// src/main/java/com/daldano/presentation/choose_words/ChooseWordsFragment.kt. Out of the build.
package com.daldano.presentation.choose_words

import app.core.AdapterActions
import app.core.PageRefreshTask
import app.core.TopicPageBinding
import app.core.TopicPageViewHolder
import app.core.TopicWordsUpdate

class ChooseWordsFragment {
    /**
     * The update carries this fragment, the page's localId, the words and the ignoreDiff flag to
     * the pager adapter; because the list is typed List<*>, no element type is checked here.
     */
    fun submitTopicWords(localId: Long, words: List<*>, ignoreDiff: Boolean) {
        AdapterActions.submit(pagerAdapter, TopicWordsUpdate(this, localId, words, ignoreDiff))
    }

    fun refreshCurrentPage(wordsUpdated: Boolean, forceUpdate: Boolean) {
        // The !! throws if binding is null, so this must run only while the fragment's view
        // exists.
        val adapterPosition = binding!!.vpWords.currentItem
        // The safe cast also gives null when the visible holder is some other type.
        val viewHolder = getVisibleTopicViewHolder(adapterPosition) as? TopicPageViewHolder
        // Nothing is refreshed when the current page has no bound holder yet.
        if (viewHolder != null) {
            // The binding is cast without a check, so a holder bound with another binding type
            // throws ClassCastException.
            val pageBinding = viewHolder.binding as TopicPageBinding
            // Posted so the refresh runs after the current layout pass.
            pageBinding.root.post(PageRefreshTask(0, pageBinding, forceUpdate, wordsUpdated))
        }
    }

}
