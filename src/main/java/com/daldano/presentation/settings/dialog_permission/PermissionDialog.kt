/*
 * Bottom-sheet dialog that asks the user to turn on a permission, either the microphone or
 * notifications, chosen by the type passed to its constructor. The type goes to the presenter in
 * onCreate and picks the title, text and icon in onViewCreated. Both buttons hand off to the
 * presenter. The user cannot cancel the sheet, and it opens fully expanded.
 */
package com.daldano.presentation.settings.dialog_permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import app.core.PermissionDialogBinding
import javax.inject.Provider
import app.core.RecordPermissionPresenter
import app.core.setOnSafeClickListener
import com.engbright.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PermissionDialog(
    private val dialogType: PermissionDialogType = PermissionDialogType.Record,
) : Hilt_PermissionDialog<PermissionDialog, RecordPermissionPresenter>() {
    @Inject
    lateinit var recordPermissionPresenter: Provider<RecordPermissionPresenter>
    lateinit var binding: PermissionDialogBinding

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        this.setStyle(
            STYLE_NORMAL,
            R.style.TransparentBottomSheedDialogTheme,
        )
        // The presenter gets the same type that onViewCreated later uses to pick the texts and
        // icon.
        presenter.permissionDialogType = dialogType
        super.onCreate(savedInstanceState)
        // A copy re-created from saved state has lost its dialogType, so it closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            PermissionDialogBinding.bind(
                layoutInflater.inflate(
                    R.layout.dialog_record_audio_permission,
                    container,
                    false,
                ),
            )
        // Back presses and taps outside the sheet no longer close it, so it stays open until code
        // dismisses it.
        isCancelable = false
        dialog?.window?.let { window ->
            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
            // Asks for dark navigation bar icons on the dialog window; the safe calls skip this
            // when there is no dialog or window yet.
            windowInsetsController.isAppearanceLightNavigationBars = true
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the dialog is not a BottomSheetDialog. STATE_EXPANDED shows the whole
        // sheet at once instead of stopping at its peek height.
        val bottomSheet = dialog as BottomSheetDialog
        bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        with(binding) {
            btnOpenSettings.setOnSafeClickListener { presenter.onSettingsChosen() }
            btnCancel.setOnSafeClickListener { presenter.onCancelChosen() }
            // Record selects the microphone texts and icon, and Notifications selects the
            // notification ones; each case sets the same three views.
            when (dialogType) {
                PermissionDialogType.Record -> {
                    tvDescription.text = getString(R.string.microphone_access_preferences)
                    ivIcon.setImageResource(R.drawable.ic_microphone)
                    tvTitle.text = getString(R.string.turn_on_microphone_access)
                }
                PermissionDialogType.Notifications -> {
                    tvDescription.text = getString(R.string.follow_this_four_steps)
                    ivIcon.setImageResource(R.drawable.ic_permission_notification)
                    tvTitle.text = getString(R.string.turn_on_notifications)
                }
            }
        }
    }

    override fun createPresenter() = recordPermissionPresenter.get()
}
