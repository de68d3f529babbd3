/*
 * Static helpers that put dialogs on screen. A progress dialog is built, made non-cancelable,
 * shown at once and handed back so the caller can dismiss it later. The color and font pickers are
 * dialog fragments shown through the given FragmentManager, each tagged with its class's simple
 * name. The private helpers slide a picker fragment into a container view and remove it when it
 * reports closing, and pass the color dialog's OK result on to an OnColorPickedListener.
 */
package me.dwnld.utils;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;

import me.dwnld.R;
import me.dwnld.fragments.colorpicker.ColorPickerFragment;
import me.dwnld.fragments.customizeDialog.OnColorPickedListener;
import me.dwnld.fragments.customizeDialog.OnFontPickedListener;
import me.dwnld.fragments.customizeDialog.view.FontPicker;
import me.dwnld.fragments.customizeDialog.view.PickerDialog;
import me.dwnld.view.DwnldProgressDialog;

import yuku.ambilwarna.IAmbilWarnaDialogFragment;
import yuku.ambilwarna.OnAmbilWarnaListener;

public final class DialogUtil {

    /**
     * Shows modal progress dialog
     *
     * @return Dialog object
     */
    public static DwnldProgressDialog showDwnldProgressDialog(String msg, Activity activity) {
        DwnldProgressDialog waitDialog;

        waitDialog = new DwnldProgressDialog(activity);
        // With cancelable off, the back key cannot dismiss the dialog, so it stays up until the
        // caller dismisses the returned object.
        waitDialog.setCancelable(false); // Now user can't cancellation the dialog
        waitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // do nothing! for restrict cancel it.
            }
        });
        waitDialog.show();

        return waitDialog;
    }

    /**
     * Shows dialog of choosing color
     */
    public static void showColorPicker(int containerViewId, final FragmentManager fragmentManager,
                                       OnColorPickedListener onColorPickedListener, int initColor) {
        // The picker gets the listener and the initial color when it is created. Its simple class
        // name is the tag, so findFragmentByTag with that string finds the picker on screen.
        ColorPickerFragment colorPickerFragment = ColorPickerFragment.createInstance(onColorPickedListener, null, initColor);
        colorPickerFragment.show(fragmentManager, colorPickerFragment.getClass().getSimpleName());
    }

    public static void showFontPicker(int containerViewId, final FragmentManager fragmentManager,
                                      OnFontPickedListener onFontPickedListener, String typefaceName) {
        FontPicker fontPickerFragment;
        fontPickerFragment = FontPicker.newInstance(typefaceName);
        // The listener is set after creation and before show, so it is in place before the picker
        // can report a font.
        fontPickerFragment.setOnFontPickedListener(onFontPickedListener);
        fontPickerFragment.show(fragmentManager, fontPickerFragment.getClass().getSimpleName());
    }

    private static void showPickerDialog(final int containerViewId, final FragmentManager fragmentManager, final PickerDialog pickerDialog) {
        // This is registered before the add, so closing runs its own transaction that removes this
        // same fragment. The removal plays slide_out_bottom, the exit animation.
        pickerDialog.setOnPickerClosedListener(new PickerDialog.OnPickerClosedListener() {
            @Override
            public void onClose() {
                FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
                mFragmentTransaction.setCustomAnimations(
                        R.animator.slide_in_bottom,
                        R.animator.slide_out_bottom,
                        R.animator.slide_in_bottom,
                        R.animator.slide_out_bottom);
                mFragmentTransaction.remove(pickerDialog);
                mFragmentTransaction.commit();
            }
        });

        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        mFragmentTransaction.setCustomAnimations(
                R.animator.slide_in_bottom,
                R.animator.slide_out_bottom,
                R.animator.slide_in_bottom,
                R.animator.slide_out_bottom);
        // The fragment goes into the container view inside the current layout rather than into a
        // separate dialog window. Commit schedules the transaction rather than running it at once.
        mFragmentTransaction.add(containerViewId, pickerDialog);
        mFragmentTransaction.commit();
    }

    private static void setListenerForColorPicker(IAmbilWarnaDialogFragment iAmbilWarnaDialogFragment, final OnColorPickedListener listener) {
        iAmbilWarnaDialogFragment.setOnAmbilWarnaListener(new OnAmbilWarnaListener() {
            @Override
            public void onCancel(IAmbilWarnaDialogFragment fragment) {
                DLog.d("OnColorPickedListener", "onCancel()");
            }

            @Override
            public void onOk(IAmbilWarnaDialogFragment fragment, int color) {
                // Only OK reaches the listener, with the picked color; a cancel is only logged.
                listener.onColorPicked(color);
                DLog.d("OnColorPickedListener", "onOk(). Color: " + color);
            }
        });
    }

}
