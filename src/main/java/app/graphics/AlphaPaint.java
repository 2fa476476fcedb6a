/*
 * Paint that draws with a chosen PorterDuff transfer mode and clamps any requested alpha into the
 * range 0 to 255.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import app.layout.ConstraintContentLambda;

public final class AlphaPaint extends Paint {
    public AlphaPaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setAlpha(int i) {
        PointF pointF;
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            pointF = ConstraintContentLambda.INSTANCE;
            // Below API 30 the clamped alpha replaces the top byte of the color while the mask
            // keeps RGB; for example i = 300 clamps to 255, turning 0x80112233 into 0xFF112233.
            setColor((((i < 0 ? 0 : i > 255 ? 255 : i) << 24) | (color & 16777215)));
            return;
        }
        pointF = ConstraintContentLambda.INSTANCE;
        super.setAlpha(i < 0 ? 0 : i > 255 ? 255 : i);
    }

    @Override
    public final void setTextLocales(LocaleList localeList) {
    }

    /**
     * Keeps the default transfer mode, unlike the mode constructor.
     */
    public AlphaPaint() {
    }

    public AlphaPaint(int flags) {
        super(flags);
    }
}
