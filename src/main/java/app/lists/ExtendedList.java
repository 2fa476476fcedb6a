/*
 * Joins List and Collection with Kotlin's KMappedMarker, adding no members.
 */
package app.lists;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ExtendedList extends List, Collection, KMappedMarker {
}
