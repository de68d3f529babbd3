/*
 * Stand-in for the colour picker library's dialog-fragment type that the served 2.0.1 lacks: a
 * colour picker that reports to its listener.
 */
package yuku.ambilwarna;

public interface IAmbilWarnaDialogFragment {
    void setOnAmbilWarnaListener(OnAmbilWarnaListener listener);
}
