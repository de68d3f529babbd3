package me.dwnld.fragments.customizeDialog.view;

import android.content.DialogInterface;

import me.dwnld.fragments.BaseDialogFragment;

/**
 * A picker shown over the customise dialog; its listener hears when it closes.
 */
public abstract class PickerDialog extends BaseDialogFragment {

    public interface OnPickerClosedListener {
        void onClose();
    }

    private OnPickerClosedListener onPickerClosedListener;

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
