/*
 * Repeater model holding one animatable transform; toContent wraps it in a RepeaterContent.
 */
package app.shape;

import app.animatable.AnimatableFloatValue;
import app.animatable.AnimatableValue;
import app.content.Content;
import app.content.RepeaterContent;
import app.layer.Layer;
import app.util.Composition;
import app.util.SheetAction;

public final class Repeater implements ContentModel {
  public final AnimatableValue transform;

  public Repeater(String name, AnimatableFloatValue transform) {
    this.transform = transform;
  }

  @Override public Content toContent(SheetAction composition, Composition layer, Layer transform) {
    // Here transform is the Layer parameter, which shadows the field; the field reaches
    // RepeaterContent through this.
    return new RepeaterContent(composition, transform, this);
  }
}
