package app.lists;

import java.util.Collection;

import markers.CollectionMarker;

/**
 * Joins ExtendedList with Collection and CollectionMarker again and adds no members.
 */
public interface ListCollection extends ExtendedList, Collection, CollectionMarker {
}
