/*
 * Model for merging paths: it stores a mode and a hidden flag, and yields a MergePathsContent only
 * when the SheetAction allows merge paths.
 */
package app.shape;

import app.content.Content;
import app.content.MergePathsContent;
import app.layer.Layer;
import app.log.Logger;
import app.text.DocTitleResolver;
import app.util.Composition;
import app.util.SheetAction;

/**
 * A model object that merges paths.
 */
public final class MergePaths implements ContentModel {
  public final int mode;
  public final boolean hidden;

  public MergePaths(String name, int mode, boolean hidden) {
    this.mode = mode;
    this.hidden = hidden;
  }

  @Override
  public Content toContent(SheetAction composition, Composition layer, Layer transform) {
    // When merge paths are disabled, a warning is logged on every call and null is returned, so
    // callers must handle a null content.
    if (!composition.mergePathsEnabled) {
      Logger.log("Animation contains merge paths but they are disabled.");
      return null;
    }
    return new MergePathsContent(this);
  }

  @Override
  public String toString() {
    return "MergePaths{" +
        "mode=" + DocTitleResolver.modeName(mode) +
        '}';
  }
}
