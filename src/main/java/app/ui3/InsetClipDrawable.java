/*
 * ClipDrawable whose drawn area is shortened at the bottom by an adjustable inset.
 */
package app.ui3;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;

public final class InsetClipDrawable extends ClipDrawable {
    /**
     * A change takes effect only on the next setBounds call; zero leaves the bounds unchanged.
     */
    public int insetBottom;

    public InsetClipDrawable(Drawable wrapped, int gravity, int orientation) {
        super(wrapped, gravity, orientation);
    }

    // Leaves the bottom inset out of the drawn area.
    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        // With bounds 0, 0, 100, 50 and an inset of 8, the parent receives a bottom edge of 42.
        super.setBounds(left, top, right, bottom - insetBottom);
    }
}
