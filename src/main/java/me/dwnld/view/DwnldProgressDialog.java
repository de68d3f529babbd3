package me.dwnld.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

import me.dwnld.R;

/**
 * <p>This is a custom widget to for the Dwnld Progress Dialog.</p>
 * Usage: Use DwnldProgressDialog mPB = new DwnldProgressDialog(this) anywhere to show a progress dialog.
 */

@SuppressWarnings("unused")
public class DwnldProgressDialog extends Dialog
{
    public DwnldProgressDialog(Context context)
    {
        super(context);
        setContentView(R.layout.custom_dwnld_progress_dialog);
        // The dialog is centred, and its default background is replaced by a transparent one so
        // only the inflated layout shows.
        getWindow().setGravity(Gravity.CENTER);
        // make the surrounding window transparent
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
