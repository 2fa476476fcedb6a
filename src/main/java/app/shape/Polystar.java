/*
 * Immutable polystar model. The constructor stores the animatable position, points, rotation and
 * inner radius, the plain outer radius and roundedness values, a shape list and a hidden flag.
 * toContent wraps the model in a PolystarContent.
 */
package app.shape;

import app.animatable.AnimatableFloatValue;
import app.animatable.AnimatableProperty;
import app.content.Content;
import app.content.PolystarContent;
import app.layer.Layer;
import app.util.Composition;
import app.util.SheetAction;

import java.util.ArrayList;
import java.util.List;

public final class Polystar implements ContentModel {
  /**
   * Typed as List but set from the constructor's ArrayList by reference, so later changes to that
   * list show up here.
   */
  public final List shape;

  /**
   * Animation field container.
   */
  public final AnimatableFloatValue position;

  /**
   * Animation field container.
   */
  public final AnimatableProperty points;

  /**
   * Animation field container.
   */
  public final AnimatableProperty rotation;

  /**
   * Animation field container.
   */
  public final AnimatableFloatValue innerRadius;

  /**
   * This and the two roundedness fields are plain numbers, unlike the animatable innerRadius, so
   * each holds one fixed value.
   */
  public final int outerRadius;

  public final int innerRoundedness;

  public final float outerRoundedness;
  public final boolean hidden;

  public final String name;

  public Polystar(String name, AnimatableFloatValue position, ArrayList shape, AnimatableProperty points,
                  AnimatableProperty rotation, AnimatableFloatValue innerRadius, int outerRadius,
                  int innerRoundedness, float outerRoundedness, boolean hidden) {
    this.name = name;
    this.shape = shape;
    this.points = points;
    this.position = position;
    this.rotation = rotation;
    this.innerRadius = innerRadius;
    this.outerRadius = outerRadius;
    this.innerRoundedness = innerRoundedness;
    this.outerRoundedness = outerRoundedness;
    this.hidden = hidden;
  }

  @Override
  public Content toContent(SheetAction composition, Composition layer, Layer transform) {
    // The Composition argument is not forwarded.
    return new PolystarContent(composition, transform, this);
  }
}
