package app.shape;

import app.content.Content;
import app.layer.Layer;
import app.util.Composition;
import app.util.SheetAction;

/**
 * Model class in the shape package.
 */
public interface ContentModel {
  /**
   * Creates a renderable content node.
   */
  Content toContent(SheetAction composition, Composition layer, Layer transform);
}
