package com.daldano.common.dialog.record_permission_dialog

import android.os.Bundle
import android.view.View
import app.core.BaseViewModel
import app.core.FragmentViewModels
import app.core.LazyFactory
import app.core.LazyMode
import app.core.ObserverCallback
import app.core.PermissionClickAction
import app.core.PermissionsScreenBinding
import app.core.ProducerLambda
import app.core.ReceiverCallback
import app.core.RecordPermissionDialogViewModel
import app.core.ReflectionFactory
import app.core.ViewModelFactoryLambda
import app.core.ViewModelStoreLambda
import app.core.setOnClick

/**
 * Dialog asking for record permission. Navigation comes from the view model's event flow.
 */
class RecordPermissionDialog :
    Hilt_RecordPermissionDialog<PermissionsScreenBinding, RecordPermissionDialogViewModel>() {

    /**
     * The view model is created lazily, scoped to an owner that is resolved lazily and without
     * synchronization. It is shared by createViewModel and onViewCreated.
     */
    val viewModelLazy = run {
        val ownerProducer = ProducerLambda(12, this)
        val ownerLazy = LazyFactory.create(LazyMode.NONE, ProducerLambda(13, ownerProducer))
        FragmentViewModels.createViewModelLazy(
            this,
            ReflectionFactory.factory.getKotlinClass(RecordPermissionDialogViewModel::class.java),
            ViewModelStoreLambda(ownerLazy, 28),
            ViewModelStoreLambda(ownerLazy, 29),
            ViewModelFactoryLambda(this, 22, ownerLazy)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The two click actions are told apart by index: 0 opens settings, and 1 closes.
        binding.openSettingsButton.setOnClick(
            PermissionClickAction(this, 0)
        )
        binding.closeButton.setOnClick(
            PermissionClickAction(this, 1)
        )

        // This observer forwards each navigation event to onNavigationEvent.
        val observer = ObserverCallback(
            13,
            ReceiverCallback(
                1,
                this,
                RecordPermissionDialog::class.java,
                "onNavigationEvent",
                "onNavigationEvent(Lcom/daldano/common/dialog/record_permission_dialog/RecordPermissionState\$NavigationEvent;)V",
                0,
                6
            )
        )
        (viewModelLazy.value as RecordPermissionDialogViewModel).eventFlow.observe(viewLifecycleOwner, observer)
    }

    override fun createViewModel(): BaseViewModel {
        return viewModelLazy.value as RecordPermissionDialogViewModel
    }
}
