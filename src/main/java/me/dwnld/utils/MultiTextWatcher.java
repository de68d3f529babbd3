package me.dwnld.utils;

import android.text.Editable;
import android.text.TextWatcher;

import me.dwnld.PopupMessage;

/**
 * Keeps a text field within a number of characters: longer text is cut back to the limit and
 * the message is shown.
 */
public class MultiTextWatcher implements TextWatcher {
    private final int maxChars;
    private final String message;

    public MultiTextWatcher(int maxChars, String message) {
        this.maxChars = maxChars;
        this.message = message;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxChars) {
            s.delete(maxChars, s.length());
            PopupMessage.showMessage(message);
        }
    }
}
