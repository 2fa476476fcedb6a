/*
 * Immutable model for one animatable path shape with a name, an integer index and a hidden flag.
 * toContent wraps it in a ShapeContent, and toString shows the name and index.
 */
package app.shape;

import app.animatable.AnimatableProperty;
import app.content.Content;
import app.content.ShapeContent;
import app.layer.Layer;
import app.util.Composition;
import app.util.SheetAction;

public final class ShapePath implements ContentModel {
  /**
   * Animation field container.
   */
  public final AnimatableProperty shape;

  /**
   * Stored as passed; in this class only toString reads it.
   */
  public final int index;

  public final String name;

  public final boolean hidden;

  public ShapePath(String name, int index, AnimatableProperty shape, boolean hidden) {
    this.name = name;
    this.index = index;
    this.shape = shape;
    this.hidden = hidden;
  }

  @Override
  public Content toContent(SheetAction composition, Composition layer, Layer transform) {
    // The Composition argument is not forwarded.
    return new ShapeContent(composition, transform, this);
  }

  @Override
  public String toString() {
    return "ShapePath{" +
        "name=" + name +
        ", index=" + index +
        '}';
  }
}
