package app.core

import com.daldano.common.dialog.support_dialog.SupportDialog

/** Presenter of the support dialog; the dialog shows its args and needs nothing of it. */
class SupportDialogPresenter : BasePresenter<SupportDialog>()
