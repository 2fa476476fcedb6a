/*
 * Extends ExtendedList, again with Collection and KMappedMarker, adding no members.
 */
package app.lists;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ListCollection extends ExtendedList, Collection, KMappedMarker {
}
