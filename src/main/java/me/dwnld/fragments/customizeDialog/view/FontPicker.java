/*
 * Builds a single-choice list from the names in TypefaceHelper's typeface map, sorted
 * alphabetically, with the name passed to newInstance checked. A tap resolves the name back to a
 * Typeface through TypefaceHelper.getFontByName, hands both to the listener when one is set, and
 * dismisses. Cancel closes without a pick.
 */
package me.dwnld.fragments.customizeDialog.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.dwnld.R;
import me.dwnld.fragments.customizeDialog.OnFontPickedListener;
import me.dwnld.utils.TypefaceHelper;

/**
 * The list of the app's fonts, the current one checked; a tap picks a font.
 */
public class FontPicker extends PickerDialog {
    private static final String TYPEFACE_NAME = "TYPEFACE_NAME";
    /**
     * Held only in memory, not in the arguments, so a restored picker has no listener.
     */
    private OnFontPickedListener onFontPickedListener;

    public static FontPicker newInstance(String typefaceName) {
        FontPicker picker = new FontPicker();
        Bundle args = new Bundle();
        args.putString(TYPEFACE_NAME, typefaceName);
        picker.setArguments(args);
        return picker;
    }

    public void setOnFontPickedListener(OnFontPickedListener listener) {
        this.onFontPickedListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Copying the keys and sorting them fixes one order, which both the shown rows and the
        // click handler index into.
        final List<String> names = new ArrayList<>(TypefaceHelper.getTypefaces().keySet());
        Collections.sort(names);
        // indexOf gives -1 for a null name or one not in the map, and -1 shows the list with no
        // row checked.
        int checked = names.indexOf(getArguments().getString(TYPEFACE_NAME));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.fonts)
                .setSingleChoiceItems(names.toArray(new String[0]), checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index into the same sorted list that was
                        // shown.
                        String name = names.get(which);
                        if (onFontPickedListener != null) {
                            onFontPickedListener.onFontPicked(TypefaceHelper.getFontByName(name), name);
                        }
                        dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
