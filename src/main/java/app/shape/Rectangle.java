/*
 * Rectangle shape model with two forms, chosen by constructor: type 1 when the corner radius is an
 * AnimatableTransform, and type 0 when it is an AnimatableProperty. Both toContent and toString
 * switch on that type, so any value other than 0 takes the transformed path.
 */
package app.shape;

import app.animatable.AnimatableFloatValue;
import app.animatable.AnimatableProperty;
import app.animatable.AnimatableTransform;
import app.animatable.AnimatableValue;
import app.content.Content;
import app.content.RectangleContent;
import app.content.TransformedRectangleContent;
import app.layer.Layer;
import app.util.Composition;
import app.util.SheetAction;

public final class Rectangle implements ContentModel {
  /**
   * Animation field container.
   */
  public final AnimatableFloatValue position;
  /**
   * Animation field container.
   */
  public final AnimatableValue size;

  /**
   * Animation field container.
   */
  public final Object cornerRadius;

  public final boolean hidden;

  public final String name;
  /**
   * Only the constructors set this, to 1 or 0. cornerRadius is declared as Object so that either
   * kind of radius fits in one field.
   */
  public final int type;

  public Rectangle(String name, AnimatableFloatValue position,
                   AnimatableFloatValue size, AnimatableTransform cornerRadius,
                   boolean hidden) {
    this.name = name;
    this.type = 1;
    this.position = position;
    this.size = size;
    this.cornerRadius = cornerRadius;
    this.hidden = hidden;
  }

  public Rectangle(String name, AnimatableValue size, AnimatableProperty cornerRadius,
                   AnimatableFloatValue position, boolean hidden) {
    this.name = name;
    this.type = 0;
    this.size = size;
    this.cornerRadius = cornerRadius;
    this.position = position;
    this.hidden = hidden;
  }

  @Override
  public Content toContent(SheetAction composition, Composition layer, Layer transform) {
    // Example: a model built with an AnimatableProperty radius has type 0 and gets a
    // RectangleContent, while the AnimatableTransform constructor gives type 1 and a
    // TransformedRectangleContent.
    switch (type) {
      case 0:
        return new RectangleContent(composition, transform, this);
      default:
        return new TransformedRectangleContent(composition, transform, this);
    }
  }

  @Override
  public String toString() {
    switch (type) {
      case 0:
        return "RectangleShape{" +
            "position=" + size +
            ", size=" + cornerRadius +
            '}';
      default:
        // Type 1 falls back to the identity-based string from Object.
        return super.toString();
    }
  }
}
