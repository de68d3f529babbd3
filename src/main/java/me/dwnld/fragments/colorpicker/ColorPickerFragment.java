/*
 * Builds an AlertDialog whose content is a preview strip, a hue SeekBar and a grid of fixed
 * swatches, all sharing the color field. The dialog starts from the colour in the arguments, and
 * moving the hue bar or tapping a swatch rewrites color and repaints the preview. OK hands the
 * colour to both listeners, while Cancel tells only the AmbilWarna one. Both buttons close the
 * dialog, which lets PickerDialog report the close.
 */
package me.dwnld.fragments.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import me.dwnld.R;
import me.dwnld.fragments.customizeDialog.OnColorPickedListener;
import me.dwnld.fragments.customizeDialog.view.PickerDialog;
import yuku.ambilwarna.IAmbilWarnaDialogFragment;
import yuku.ambilwarna.OnAmbilWarnaListener;

/**
 * A colour picker: a hue bar and a row of swatches over a preview of the colour; OK picks it.
 */
public class ColorPickerFragment extends PickerDialog implements IAmbilWarnaDialogFragment {
    /**
     * Argument keys under which createInstance stores the starting colour and the title for
     * onCreateDialog.
     */
    private static final String COLOR = "COLOR";
    private static final String TITLE = "TITLE";
    /**
     * Twelve colours; the grid's column count is half that, six, so they fall into two rows.
     */
    private static final int[] SWATCHES = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE, 0xFFE53935,
            0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF3949AB, 0xFF8E24AA, 0xFF6D4C41};

    /**
     * Held only in memory, not in the arguments, so a restored instance has none; PickerDialog
     * closes restored pickers.
     */
    private OnColorPickedListener onColorPickedListener;
    private OnAmbilWarnaListener onAmbilWarnaListener;
    /**
     * The colour in progress: seeded from the arguments, rewritten by the hue bar and the
     * swatches, and read by OK.
     */
    private int color;

    public static ColorPickerFragment createInstance(OnColorPickedListener listener, String title, int initColor) {
        ColorPickerFragment fragment = new ColorPickerFragment();
        Bundle args = new Bundle();
        args.putInt(COLOR, initColor);
        args.putString(TITLE, title);
        fragment.setArguments(args);
        fragment.onColorPickedListener = listener;
        return fragment;
    }

    @Override
    public void setOnAmbilWarnaListener(OnAmbilWarnaListener listener) {
        this.onAmbilWarnaListener = listener;
    }

    public int getColor() {
        return color;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read from the arguments each time the dialog is built, so a rebuilt dialog starts again
        // from the initial colour.
        color = getArguments().getInt(COLOR);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        final View preview = new View(getActivity());
        preview.setBackgroundColor(color);
        content.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        SeekBar hue = new SeekBar(getActivity());
        // Hue runs from 0 to 360 degrees, so progress maps one to one onto hue.
        hue.setMax(360);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // For example, a hue of 200.6 degrees sets the bar to 201.
        hue.setProgress(Math.round(hsv[0]));
        hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only touches change the colour; programmatic progress changes leave it alone.
                if (fromUser) {
                    float[] current = new float[3];
                    Color.colorToHSV(color, current);
                    // Only the hue comes from the bar. Saturation and value are kept but raised to
                    // at least 0.5, so a grey or black start still turns visibly coloured.
                    // Example: moving from black, HSV (0, 0, 0), to 120 gives HSV (120, 0.5, 0.5).
                    color = Color.HSVToColor(new float[]{progress, Math.max(current[1], 0.5f), Math.max(current[2], 0.5f)});
                    preview.setBackgroundColor(color);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        content.addView(hue);
        GridLayout swatches = new GridLayout(getActivity());
        swatches.setColumnCount(SWATCHES.length / 2);
        for (final int swatch : SWATCHES) {
            View view = new View(getActivity());
            view.setBackgroundColor(swatch);
            // A swatch sets its exact colour but leaves the hue bar where it was.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    color = swatch;
                    preview.setBackgroundColor(color);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = 80;
            params.height = 80;
            params.setMargins(6, 6, 6, 6);
            swatches.addView(view, params);
        }
        content.addView(swatches);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(TITLE))
                .setView(content)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The colour listener hears first, then the AmbilWarna listener gets this
                        // fragment and the colour; either may be unset.
                        if (onColorPickedListener != null) {
                            onColorPickedListener.onColorPicked(color);
                        }
                        if (onAmbilWarnaListener != null) {
                            onAmbilWarnaListener.onOk(ColorPickerFragment.this, color);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel reports only to the AmbilWarna listener; the
                        // OnColorPickedListener hears nothing.
                        if (onAmbilWarnaListener != null) {
                            onAmbilWarnaListener.onCancel(ColorPickerFragment.this);
                        }
                    }
                })
                .create();
    }
}
