/*
 * Stand-in for the screen framework's node identifier, which callers name node.LifecycleHolder:
 * the key a node keeps for its whole life, across a restore from saved state. Views and dialogs
 * that show a node key their saved state by it; owners of per-node resources are told it when the
 * node is destroyed.
 */
package node

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * @param key the node's unique key; a restored node keeps the one it was saved with.
 */
@Parcelize
data class LifecycleHolder(val key: UUID = UUID.randomUUID()) : Parcelable
