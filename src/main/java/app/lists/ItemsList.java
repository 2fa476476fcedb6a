package app.lists;

import java.util.AbstractList;
import java.util.List;

/**
 * An {@link ExtendedList} over the given items: the rows a list screen's view model holds (read only).
 */
public final class ItemsList extends AbstractList implements ExtendedList {

    private final List<?> items;

    public ItemsList(List<?> items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
