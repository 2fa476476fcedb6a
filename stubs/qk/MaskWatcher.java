// Stand-in for the input-mask library's text watcher (qk.MaskWatcher in the app): a TextWatcher that rewrites a
// field's text through a mask as the user types; no registry here serves the library. Its state is in
// protected fields, as the app's MaskedEditTextWatcher sets them.
package qk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import ok.ConfigBuilder;

/**
 * Keeps {@link #editText}'s text formatted by {@link #mask}: after each change the text is replaced
 * by its formatted form, unless {@link #ignoreChanges} is set; {@link #isFormatting} guards the
 * watcher's own rewrite.
 */
public abstract class MaskWatcher implements TextWatcher {
    protected MaskFormatter formatter;
    protected boolean isFormatting;
    protected boolean isChanging;
    protected ConfigBuilder mask;
    protected TextView editText;
    protected boolean ignoreChanges;
    protected CharSequence pendingText;
    private boolean deleting;

    /** Forgets a rewrite in progress. */
    protected void reset() {
        isChanging = false;
        pendingText = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isFormatting || ignoreChanges) return;
        isChanging = true;
        deleting = before > count;
        pendingText = s == null ? null : s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null || mask == null || formatter == null || isFormatting || ignoreChanges || !isChanging) return;
        // While deleting, the mask's characters after the last typed one are not written back, so
        // a backspace over a separator is not undone.
        String formatted = deleting ? mask.format(s, false) : formatter.format(mask, s);
        if (!formatted.contentEquals(s)) {
            isFormatting = true;
            s.replace(0, s.length(), formatted);
            isFormatting = false;
        }
        reset();
    }
}
