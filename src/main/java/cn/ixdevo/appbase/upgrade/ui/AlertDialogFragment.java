/*
 * Wraps an AlertDialog.Builder in a support DialogFragment so that a fragment manager can show and
 * dismiss it. Call setBuilder before the dialog is created.
 */
package cn.ixdevo.appbase.upgrade.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {
    private AlertDialog.Builder mBuilder;


    public void setBuilder(AlertDialog.Builder builder){
        mBuilder=builder;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no builder set, this falls back to the plain DialogFragment dialog.
        if(mBuilder!=null){
            return mBuilder.create();
        }

        return super.onCreateDialog(savedInstanceState);
    }
}
