/*
 * Named group of child shape items with a hidden flag; toContent turns it into a ContentGroup, and
 * toString lists every item.
 */
package app.shape;

import app.content.Content;
import app.content.ContentGroup;
import app.layer.Layer;
import app.util.Composition;
import app.util.SheetAction;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements ContentModel {
    public final String name;
    public final List items;
    public final boolean hidden;

    public ShapeGroup(String name, boolean hidden, List items) {
        this.name = name;
        // The list is stored by reference, not copied.
        this.items = items;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(SheetAction composition, Composition layer, Layer transform) {
        return new ContentGroup(
                composition, transform, this, layer);
    }

    @Override
    public String toString() {
        // Each item prints through its own toString, and Arrays.toString prints a null item as
        // null; a null items list throws here.
        return "ShapeGroup{" +
                "name='" + name + '\'' +
                " Shapes: " + Arrays.toString(items.toArray()) +
                '}';
    }
}
