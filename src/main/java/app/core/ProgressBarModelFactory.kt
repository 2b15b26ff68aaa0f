package app.core

import android.content.res.Resources

/** The resources the vocabulary test's progress bar model and split screens are built from. */
class ProgressBarModelFactory(@JvmField val resources: Resources)
