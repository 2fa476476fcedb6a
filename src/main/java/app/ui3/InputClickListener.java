/*
 * Click listener whose fixed kind, chosen at construction, decides what a click does.
 */
package app.ui3;

import android.view.View;

import ru.selnotix.design.TextInputLayout;

public final class InputClickListener implements View.OnClickListener {
    public final int kind;

    public InputClickListener(int value) {
        kind = value;
    }

    @Override
    public final void onClick(View view) {
        // Kind zero hands the clicked view to TextInputLayout.ignoreClick; any other kind reads
        // TextInputLayout.defaultIndex and leaves the view alone.
        switch (kind) {
            case 0:
                TextInputLayout.ignoreClick(view);
                break;
            default:
                int index = TextInputLayout.defaultIndex;
                break;
        }
    }
}
