/*
 * Immutable gradient fill model. The constructor stores an integer type, the path fill type, a
 * name, a hidden flag and four animatable properties, and toContent wraps the model in a
 * GradientFillContent. No value is checked or derived here.
 */
package app.shape;

import android.graphics.Path;

import app.animatable.AnimatableProperty;
import app.content.Content;
import app.content.GradientFillContent;
import app.layer.Layer;
import app.util.Composition;
import app.util.SheetAction;

/**
 * Shape data for gradient fills.
 */
public final class GradientFill implements ContentModel {
  /**
   * Animation field container.
   */
  public final AnimatableProperty startPoint;

  /**
   * Animation field container.
   */
  public final AnimatableProperty endPoint;

  /**
   * Animation field container.
   */
  public final AnimatableProperty opacity;

  /**
   * Animation field container.
   */
  public final AnimatableProperty colorStops;

  /**
   * Integer type code stored as passed; nothing in this class checks its range.
   */
  public final int type;

  public final Path.FillType fillType;

  public final String name;

  public final boolean hidden;

  public GradientFill(String name, int type, Path.FillType fillType,
                      AnimatableProperty startPoint, AnimatableProperty endPoint,
                      AnimatableProperty colorStops, AnimatableProperty opacity, boolean hidden) {
    this.type = type;
    this.fillType = fillType;
    this.opacity = opacity;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.colorStops = colorStops;
    this.name = name;
    this.hidden = hidden;
  }

  @Override
  public Content toContent(SheetAction composition, Composition layer, Layer transform) {
    // Unlike most models in this package, this one forwards all three arguments, including the
    // Composition.
    return new GradientFillContent(composition, layer, transform, this);
  }
}
