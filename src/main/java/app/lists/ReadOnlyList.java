/*
 * Joins List and Collection with Kotlin's mutable list and collection markers, adding no members.
 */
package app.lists;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;
import kotlin.jvm.internal.markers.KMutableCollection;

public interface ReadOnlyList extends List, Collection, KMutableCollection, KMutableList {
}
