package app.core

import androidx.lifecycle.ViewModelProvider

/** The view-model factory the fragment component injects into onboarding pages (the fragment's own Hilt factory). */
typealias ViewBindingFactory = ViewModelProvider.Factory
