/*
 * Immutable solid fill model. It stores a name, an enabled flag, the Android path fill type,
 * animatable color and opacity, and a hidden flag, and toContent wraps it in a FillContent.
 */
package app.shape;

import android.graphics.Path;

import app.animatable.AnimatableProperty;
import app.content.Content;
import app.content.FillContent;
import app.layer.Layer;
import app.util.Composition;
import app.util.SheetAction;

/**
 * Defines the color used in an individual path, including color, opacity and fill mode.
 */
public final class SolidFill implements ContentModel {
    /**
     * Animation field container.
     */
    public final AnimatableProperty color;

    /**
     * Animation field container.
     */
    public final AnimatableProperty opacity;

    /**
     * Android Path.FillType, which decides how overlapping or self-crossing regions count as
     * inside the fill.
     */
    public final Path.FillType fillType;

    public final String name;

    /**
     * Stored as given and shown by toString; nothing in this class acts on it.
     */
    public final boolean fillEnabled;

    public final boolean hidden;

    public SolidFill(String name, boolean fillEnabled, Path.FillType fillType,
                     AnimatableProperty color, AnimatableProperty opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.color = color;
        this.opacity = opacity;
        this.fillType = fillType;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(SheetAction composition, Composition layer, Layer transform) {
        // The Composition argument is not forwarded.
        return new FillContent(composition, transform, this);
    }

    @Override
    public String toString() {
        return "ShapeFill{" +
                "color=" +
                ", fillEnabled=" + fillEnabled + '}';
    }
}
