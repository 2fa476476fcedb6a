/*
 * Holds start, end and offset animations plus an integer type and a hidden flag. toContent builds
 * a TrimPathContent from the Layer alone, and toString prints the three animations.
 */
package app.shape;

import app.animatable.AnimatableFloatValue;
import app.content.Content;
import app.content.TrimPathContent;
import app.layer.Layer;
import app.util.Composition;
import app.util.SheetAction;

/**
 * Trims a path given a start, end and offset.
 */
public final class TrimPath implements ContentModel {
  public final AnimatableFloatValue start;
  public final AnimatableFloatValue end;
  public final AnimatableFloatValue offset;
  public final int type;
  public final boolean hidden;

  public TrimPath(String name, int type, AnimatableFloatValue start, AnimatableFloatValue end,
                  AnimatableFloatValue offset, boolean hidden) {
    this.type = type;
    this.start = start;
    this.end = end;
    this.offset = offset;
    this.hidden = hidden;
  }

  @Override
  public Content toContent(SheetAction composition, Composition layer, Layer transform) {
    // Neither the SheetAction nor the Composition argument is passed on.
    return new TrimPathContent(transform, this);
  }

  @Override
  public String toString() {
    // Each value prints through its own toString, so a null one appears as null.
    return "Trim Path: {start: " + start + ", end: " + end + ", offset: " + offset + "}";
  }
}
