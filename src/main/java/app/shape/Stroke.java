/*
 * Immutable stroke model. The constructor stores a name, an integer line cap, cap and join codes,
 * a miter limit, animatable color, opacity, width, dashes, dash offset and offset, a dash pattern
 * list and a hidden flag. toContent wraps the model in a StrokeContent. Nothing is validated or
 * derived, so values reach the content exactly as passed.
 */
package app.shape;

import app.animatable.AnimatableFloatValue;
import app.animatable.AnimatableProperty;
import app.content.Content;
import app.content.StrokeContent;
import app.layer.Layer;
import app.util.Composition;
import app.util.SheetAction;

import java.util.ArrayList;
import java.util.List;

public final class Stroke implements ContentModel {

    public final String name;

    public final int lineCap;

    /**
     * Animation field container.
     */
    public final AnimatableProperty color;

    /**
     * Animation field container.
     */
    public final AnimatableProperty opacity;

    /**
     * Animation field container.
     */
    public final AnimatableProperty width;

    /**
     * Animation field container.
     */
    public final AnimatableProperty dashes;

    public final AnimatableFloatValue dashOffset;

    /**
     * This and joinType are integer codes stored unchecked; no range is enforced here.
     */
    public final int capType;

    public final int joinType;

    /**
     * A plain float fixed at construction, unlike the animatable properties.
     */
    public final float miterLimit;

    /**
     * Typed as List but holds the constructor's ArrayList by reference, not a copy.
     */
    public final List dashPattern;

    /**
     * Animation field container.
     */
    public final AnimatableFloatValue offset;

    public final boolean hidden;

    public Stroke(String name, int lineCap, AnimatableProperty color,
                  AnimatableProperty opacity, AnimatableProperty width, AnimatableProperty dashes,
                  AnimatableFloatValue dashOffset, int capType,
                  int joinType, float miterLimit, ArrayList dashPattern, AnimatableFloatValue offset,
                  boolean hidden) {
        this.name = name;
        this.lineCap = lineCap;
        this.color = color;
        this.opacity = opacity;
        this.width = width;
        this.dashes = dashes;
        this.dashOffset = dashOffset;
        this.capType = capType;
        this.joinType = joinType;
        this.miterLimit = miterLimit;
        this.dashPattern = dashPattern;
        this.offset = offset;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(SheetAction composition, Composition layer, Layer transform) {
        // The Composition argument is not forwarded.
        return new StrokeContent(composition, transform, this);
    }
}
