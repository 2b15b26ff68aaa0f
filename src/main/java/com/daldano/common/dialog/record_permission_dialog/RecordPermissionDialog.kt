/*
 * Shows the record-permission screen, wires two buttons and forwards the view model's navigation
 * events to this fragment. Both buttons get a PermissionClickAction that differs only by its
 * index, 0 or 1. viewModelLazy supplies the view model both to createViewModel and to the
 * observer.
 */
package com.daldano.common.dialog.record_permission_dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.core.PermissionClickAction
import app.core.PermissionsScreenBinding
import app.core.ReceiverCallback
import app.core.RecordPermissionDialogViewModel
import app.core.setOnSafeClickListener

class RecordPermissionDialog :
    Hilt_RecordPermissionDialog<PermissionsScreenBinding, RecordPermissionDialogViewModel>() {

    /** The view model, created lazily; shared by createViewModel and onViewCreated. */
    val viewModelLazy = viewModels<RecordPermissionDialogViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.openSettingsButton.setOnSafeClickListener(
            PermissionClickAction(this, 0)
        )
        binding.closeButton.setOnSafeClickListener(
            PermissionClickAction(this, 1)
        )

        // Bound to this fragment and its onNavigationEvent method, which takes a NavigationEvent;
        // the observer passes each emitted value to it.
        val callback = ReceiverCallback(
            1,
            this,
            RecordPermissionDialog::class.java,
            "onNavigationEvent",
            "onNavigationEvent(Lcom/daldano/common/dialog/record_permission_dialog/RecordPermissionState\$NavigationEvent;)V",
            0,
            6
        )
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        val observer = Observer<Any?> { callback(it) }
        (viewModelLazy.value as RecordPermissionDialogViewModel).eventFlow.observe(viewLifecycleOwner, observer)
    }

    override fun createViewModel(): RecordPermissionDialogViewModel {
        // Returns the same lazily created instance that onViewCreated observes.
        return viewModelLazy.value as RecordPermissionDialogViewModel
    }
}
