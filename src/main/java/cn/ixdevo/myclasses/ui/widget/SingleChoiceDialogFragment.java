/*
 * A DialogFragment that shows an AlertDialog with single-choice items and an OK button, taking the
 * items either from a string array or from an array resource. Both factories store the title,
 * items, checked index and listeners in fields rather than in arguments, so these values exist
 * only on the instance that newInstance built.
 */
package cn.ixdevo.myclasses.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 单选对话框：点选一项回调 onItem，点确定回调 onOk
 */
public class SingleChoiceDialogFragment extends DialogFragment {

    private int mTitleRes;
    private int mArrayRes;
    private String[] mItems;
    private int mChecked;
    private DialogInterface.OnClickListener mOnItem;
    private DialogInterface.OnClickListener mOnOk;

    public static SingleChoiceDialogFragment newInstance(int titleRes, int arrayRes, int checked,
                                                         DialogInterface.OnClickListener onItem, DialogInterface.OnClickListener onOk) {
        // Delegates with null items and then sets the resource id. onCreateDialog falls back to
        // the resource only because mItems is null.
        SingleChoiceDialogFragment fragment = newInstance(titleRes, (String[]) null, checked, onItem, onOk);
        fragment.mArrayRes = arrayRes;
        return fragment;
    }

    public static SingleChoiceDialogFragment newInstance(int titleRes, String[] items, int checked,
                                                         DialogInterface.OnClickListener onItem, DialogInterface.OnClickListener onOk) {
        SingleChoiceDialogFragment fragment = new SingleChoiceDialogFragment();
        fragment.mTitleRes = titleRes;
        fragment.mItems = items;
        fragment.mChecked = checked;
        fragment.mOnItem = onItem;
        fragment.mOnOk = onOk;
        return fragment;
    }

    /**
     * The listeners cannot be saved, so a fragment the system recreates (e.g. on rotation) is
     * removed without showing a dialog; the choice is opened again from the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowsDialog(false) comes first, so the empty fields of the recreated instance never
        // reach onCreateDialog. dismissAllowingStateLoss then removes the fragment while state is
        // still being restored.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mChecked is the preselected index; AlertDialog treats -1 as no item checked.
        String[] items = mItems != null ? mItems : getResources().getStringArray(mArrayRes);
        return new AlertDialog.Builder(getActivity())
                .setTitle(mTitleRes)
                .setSingleChoiceItems(items, mChecked, mOnItem)
                .setPositiveButton(android.R.string.ok, mOnOk)
                .create();
    }
}
