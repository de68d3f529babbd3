package me.dwnld.fragments.customizeDialog.view;

import android.content.DialogInterface;
import android.os.Bundle;

import me.dwnld.fragments.BaseDialogFragment;

/**
 * A picker shown over the customise dialog; its listener hears when it closes.
 */
public abstract class PickerDialog extends BaseDialogFragment {

    public interface OnPickerClosedListener {
        void onClose();
    }

    private OnPickerClosedListener onPickerClosedListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored after the activity was recreated, the picker has lost its listener and the
        // screen that opened it, so it closes instead of dropping the pick.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    public void setOnPickerClosedListener(OnPickerClosedListener listener) {
        this.onPickerClosedListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onPickerClosedListener != null) {
            onPickerClosedListener.onClose();
        }
    }
}
