/*
 * A full-screen dialog that pages through word detail cards for one word list. onViewCreated sets
 * up the ViewPager2 with an adapter, a peeking page transformer and a margin decoration. It then
 * loads the words of the list type off the main thread, maps them to items, selects the word
 * matching wordListId and hands the result to the presenter on the main thread. Page selections go
 * back to the presenter. The click methods open child dialogs whose callbacks are built around
 * this fragment. scrollToPage and updateCurrentPage let other code move or refresh the pager.
 */
package com.daldano.presentation.progress.word_list.word_pager_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.daldano.presentation.progress.word_list.WordListType
import com.daldano.presentation.progress.word_list.dialog_change_word_list.ChangeWordListDialog
import com.daldano.presentation.progress.word_list.dialog_word_error.WordErrorDialog
import com.engbright.R
import app.core.ActionInvoker2
import app.core.DatabaseQueryMapper
import app.core.DeleteWordCallback
import app.core.DialogUtils
import app.core.MainScreenBinding
import app.core.MarginItemDecoration
import javax.inject.Provider
import app.core.TouchFeedbackBinder
import app.core.WordDetailsCardsAdapter
import app.core.WordDetailsPagerAdapter
import app.core.WordDetailsPresenter
import app.core.WordDetailsViewHolder
import app.core.WordListCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import dagger.hilt.android.AndroidEntryPoint
import java.lang.reflect.Field
import javax.inject.Inject

/**
 * The defaults are KNOWN, id 0 and a no-op callback. callback is exposed as a plain Java field,
 * and nothing in this class invokes it.
 */
@AndroidEntryPoint
class WordDetailsPagerDialogFragment(
    private val type: WordListType = WordListType.KNOWN,
    private val wordListId: Long = 0,
    @JvmField val callback: () -> Any? = {}
) : Hilt_WordDetailsPagerDialogFragment<WordDetailsPagerDialogFragment, WordDetailsPresenter>() {

    // The presenter is not injected directly; createPresenter takes it from this provider.
    @Inject
    lateinit var wordDetailsPresenter: Provider<WordDetailsPresenter>

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    // Set in onCreateView. Any method that uses it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var binding: MainScreenBinding

    // Built on first access, which happens in onViewCreated. The cards adapter wraps the
    // WordDetailsPagerAdapter returned by ActionInvoker2.
    val adapter: Lazy<WordDetailsCardsAdapter> = lazy {
        WordDetailsCardsAdapter(ActionInvoker2(26, this).invoke() as WordDetailsPagerAdapter)
    }

    override fun createPresenter(): WordDetailsPresenter {
        return wordDetailsPresenter.get()
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy re-created from saved state has lost its list and callback, so it closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainScreenBinding.bind(
            inflater.inflate(R.layout.dialog_word_pager, container, false)
        )
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.apply {
            // Keeps one page laid out on each side of the current one, so the neighbours exist and
            // can show as peeks.
            offscreenPageLimit = 1
            adapter = this@WordDetailsPagerDialogFragment.adapter.value

            val offsetToNext = resources.getDimension(R.dimen.defaultMarginOne)
            // Suppose defaultMarginOne is 8px and defaultMarginTriple is 24px. Then offsetFromLeft
            // is 32, the page at position 1 shifts 32px left, and the page at position -1 shifts
            // 32px right, so both edges stay visible beside the current card.
            val offsetFromLeft = resources.getDimension(R.dimen.defaultMarginTriple) + offsetToNext

            setPageTransformer { page, position ->
                page.translationX = -offsetFromLeft * position
            }

            addItemDecoration(
                MarginItemDecoration(
                    R.dimen.defaultMarginTriple,
                    1,
                    context = context
                )
            )

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    presenter.onPageChanged(position)
                }
            })
        }

        // The presenter is read once into a local for the loading code below. The page callback
        // above reads the property each time it runs.
        val presenter = presenter
        val interactor = presenter.wordsInteractor
        presenter.wordListType = type
        val words = interactor.words(type)
        // The map and doOnSuccess steps sit before observeOn, so toWordItems and selectWord run on
        // the io thread. Only onWordsLoaded runs on the main thread. A failure is only printed,
        // and nothing changes on screen.
        val disposable = words.map { presenter.toWordItems(it) }
            .doOnSuccess { presenter.selectWord(it, wordListId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { presenter.onWordsLoaded(it, wordListId) },
                {
                    it.printStackTrace()
                }
            )
        // The presenter's disposables hold the subscription, so clearing them stops a load that is
        // still running.
        presenter.disposables.add(disposable)
    }

    fun onCloseClick() {
        dismiss()
    }

    // A KNOWN list maps to TO_LEARN and any other list maps to TO_REPEAT. WordListCallback
    // receives this fragment, the list type and the id, and it handles both buttons.
    fun onChangeListClick(type: WordListType, id: Long) {
        ChangeWordListDialog(
            if (type == WordListType.KNOWN) ChangeWordListDialog.ChangeWordListDialogType.TO_LEARN else ChangeWordListDialog.ChangeWordListDialogType.TO_REPEAT,
            WordListCallback(this, type, id)
        ).show(childFragmentManager, "[ChangeWordListDialog]")
    }

    // The chosen error type goes to an object built from this fragment, the page offset and 4,
    // cast to the result-function type WordErrorDialog expects.
    fun onErrorClick(pageOffset: Long) {
        val historyRepository = DatabaseQueryMapper(
            this,
            pageOffset,
            4
        )
        val dialog = WordErrorDialog()
        @Suppress("UNCHECKED_CAST")
        dialog.onResult = historyRepository as (WordErrorDialog.WordErrorType?) -> Unit
        dialog.show(childFragmentManager, "[WordErrorDialog]")
    }

    // The positive "delete" button runs DeleteWordCallback with this fragment and the page offset.
    // Cancel has no listener and only closes the alert.
    fun onDeleteClick(pageOffset: Long) {
        DialogUtils.showAlertDialog(
            DialogUtils.variantFour,
            requireContext(),
            getString(R.string.delete_word),
            getString(R.string.we_will_never_offer_it_again),
            getString(R.string.delete),
            DeleteWordCallback(this, pageOffset),
            getString(R.string.cancel),
            null, null, 0
        )
    }

    // With smoothScroll set, this bypasses setCurrentItem and drives ViewPager2's internal
    // RecyclerView directly. getDeclaredField throws NoSuchFieldException if ViewPager2 does not
    // have these fields.
    fun scrollToPage(position: Int, smoothScroll: Boolean) {
        if (smoothScroll) {
            // Smooth scroll through ViewPager2's private layout manager and recycler view
            val mLayoutManagerField: Field =
                ViewPager2::class.java.getDeclaredField("mLayoutManager")
            mLayoutManagerField.isAccessible = true
            val recyclerViewField: Field =
                ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            (mLayoutManagerField.get(binding.viewPager) as LinearLayoutManager)
                .smoothScrollToPosition(
                    recyclerViewField.get(binding.viewPager) as RecyclerView,
                    null,
                    position
                )
        } else {
            // The jump happens without animation, and it still fires onPageSelected, which informs
            // the presenter.
            binding.viewPager.setCurrentItem(position, false)
        }
    }

    fun updateCurrentPage(isKnown: Boolean, isForward: Boolean) {
        // ViewPager2's first child is its internal RecyclerView. The holder is null when the
        // current page is not laid out, and then nothing is refreshed.
        val holder =
            (binding.viewPager.getChildAt(0) as RecyclerView)
                .findViewHolderForLayoutPosition(binding.viewPager.currentItem)
        if (holder is WordDetailsViewHolder) {
            val itemBinding = holder.binding
            // The post delays notifyItemChanged until the current layout pass is done, because
            // RecyclerView throws if items change while it is computing a layout.
            itemBinding.rootView.post { adapter.value.notifyItemChanged(binding.viewPager.currentItem) }
        }
    }
}
