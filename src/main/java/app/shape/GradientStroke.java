/*
 * Immutable gradient stroke model holding a name, start and end point animations, and hidden and
 * reversed flags; toContent wraps it in a GradientStrokeContent.
 */
package app.shape;

import app.animatable.AnimatableProperty;
import app.animatable.AnimatableValue;
import app.content.Content;
import app.content.GradientStrokeContent;
import app.layer.Layer;
import app.util.Composition;
import app.util.SheetAction;

public final class GradientStroke implements ContentModel {

    public final String name;

    /**
     * Animation field container.
     */
    public final AnimatableValue startPoint;

    /**
     * Animation field container.
     */
    public final AnimatableProperty endPoint;

    public final boolean hidden;

    /**
     * Flag stored as given; nothing in this class reads it.
     */
    public final boolean reversed;

    /**
     * Builds the gradient stroke.
     */
    public GradientStroke(
            String name,
            AnimatableValue startPoint,
            AnimatableProperty endPoint,
            boolean hidden,
            boolean reversed) {
        this.name = name;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    /**
     * Builds a renderable content node.
     */
    @Override
    public Content toContent(SheetAction composition, Composition layer, Layer transform) {
        // The Composition argument is not forwarded; only the SheetAction, the Layer and this
        // model are.
        return new GradientStrokeContent(composition, transform, this);
    }
}
