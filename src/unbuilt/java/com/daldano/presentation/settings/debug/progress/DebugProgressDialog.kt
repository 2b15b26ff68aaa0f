/*
 * Debug dialog whose buttons ask the presenter to reset pack statuses, reset journey progress,
 * reset all progress, or force a pack change on all playlists. Only the journey reset swaps the
 * buttons for a progress bar, and showContent swaps them back.
 */
package com.daldano.presentation.settings.debug.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.DebugProgressBinding
import app.core.DebugProgressPresenter
import javax.inject.Provider
import app.core.onClick
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DebugProgressDialog :
    BaseDialogFragment<DebugProgressDialog, DebugProgressPresenter>() {

    @Inject
    lateinit var debugProgressDialogPresenter: Provider<DebugProgressPresenter>

    lateinit var binding: DebugProgressBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DebugProgressBinding.bind(inflater.inflate(R.layout.dialog_debug_progress, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnProgress7.onClick { presenter.resetAllPackStatuses() }
            btnProgress1.onClick {
                progressBar.visibility = View.VISIBLE
                // INVISIBLE keeps the container's space in the layout, so the dialog keeps its
                // size while the progress bar shows.
                containerDebugProgress.visibility = View.INVISIBLE
                presenter.resetAllJourneyProgress()
            }
            btnProgress2.onClick { presenter.resetAllProgress() }
            btnProgress3.onClick { presenter.forcePackChangeAllPlaylists() }
        }
    }

    /**
     * Undoes the loading state set by the btnProgress1 handler. It reads binding, so calling it
     * before onCreateView throws.
     */
    fun showContent() {
        with(binding) {
            progressBar.visibility = View.INVISIBLE
            containerDebugProgress.visibility = View.VISIBLE
        }
    }

    override fun createPresenter() = debugProgressDialogPresenter.get()
}
