package app.core;

import android.content.DialogInterface;

/**
 * Cancels the owner when the dialog is cancelled.
 */
public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {

	public final Cancellable owner;


	public DialogCancelListener2(Cancellable owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		owner.cancel();
	}
}
