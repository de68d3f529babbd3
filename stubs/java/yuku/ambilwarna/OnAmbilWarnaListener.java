/*
 * Stand-in for the colour picker library's listener type that the served 2.0.1 lacks: told when
 * the picker is cancelled or confirms a colour.
 */
package yuku.ambilwarna;

public interface OnAmbilWarnaListener {
    void onCancel(IAmbilWarnaDialogFragment fragment);

    void onOk(IAmbilWarnaDialogFragment fragment, int color);
}
