/*
 * Immutable holder pairing a Drawable with a width and height. The constructor stores all three
 * unchanged, without checking or measuring the drawable.
 */
package app.servicecheck.ui;

import android.graphics.drawable.Drawable;

public final class DrawableInfo {
    public final Drawable drawable;
    public final int width;
    public final int height;

    public DrawableInfo(Drawable drawable, int width, int height) {
        super();
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

}
