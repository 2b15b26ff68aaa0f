package com.daldano.presentation.trainings.common.viewpager.items.constructor

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes a null context and a placeholder span count of one; the real span count must be set before layout.
 */
class CustomGridLayoutManager protected constructor() : GridLayoutManager(null, 1) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Layout errors are logged instead of crashing the screen
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
