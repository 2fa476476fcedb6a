// Kotlin's Map.getValue under the shrunk name the file selector's node calls it by: the value for
// [key], which must be there (NoSuchElementException otherwise).
package maps

fun <K, V> requireValue(map: Map<K, V>, key: K): V = map.getValue(key)
