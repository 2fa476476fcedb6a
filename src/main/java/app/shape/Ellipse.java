/*
 * Immutable shape model for an ellipse. The constructor stores every animatable property and flag
 * unchanged, and toContent turns the model into a renderable EllipseContent. Nothing here is
 * computed or validated, so nulls and out-of-range values reach the content object exactly as
 * given.
 */
package app.shape;

import app.animatable.AnimatableFloatValue;
import app.animatable.AnimatableValue;
import app.content.Content;
import app.content.EllipseContent;
import app.layer.Layer;
import app.util.Composition;
import app.util.SheetAction;

public final class Ellipse implements ContentModel {
  /**
   * Animation field container.
   */
  public final AnimatableFloatValue position;
  /**
   * Animation field container.
   */
  public final AnimatableValue size;

  public final int direction;

  public final AnimatableFloatValue hidden;
  public final AnimatableFloatValue opacity;
  public final AnimatableFloatValue roundedness;
  public final AnimatableFloatValue scale;
  public final AnimatableFloatValue ellipseFactor;

  public final String name;
  public final boolean reversed;

  public final boolean unused;

  public Ellipse(String name, int direction, AnimatableFloatValue position,
                 AnimatableValue size, AnimatableFloatValue roundedness, AnimatableFloatValue scale,
                 AnimatableFloatValue ellipseFactor, AnimatableFloatValue hidden, AnimatableFloatValue opacity,
                 boolean reversed, boolean unused) {
    this.name = name;
    this.direction = direction;
    this.position = position;
    this.size = size;
    this.roundedness = roundedness;
    this.scale = scale;
    this.ellipseFactor = ellipseFactor;
    this.hidden = hidden;
    this.opacity = opacity;
    this.reversed = reversed;
    this.unused = unused;
  }

  @Override
  public Content toContent(SheetAction composition, Composition layer, Layer transform) {
    // Only the SheetAction and Layer arguments are forwarded; the Composition argument is dropped.
    // The whole model goes along, so EllipseContent gets every field through this one reference.
    return new EllipseContent(composition, transform, this);
  }
}
