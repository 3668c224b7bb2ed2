/*
 * The dialog's negative choice: it closes the dialog and installs nothing.
 */
package com.belvitro.iqoo.payment.util;

import android.content.DialogInterface;

final class InstallCancelListener implements DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
