package app.lists;

import java.util.Collection;
import java.util.List;

import markers.MutableListMarker;
import markers.MutableMarker;

/**
 * Raw List that also carries MutableMarker and MutableListMarker, with no members.
 */
public interface ReadOnlyList extends List, Collection, MutableMarker, MutableListMarker {
}
