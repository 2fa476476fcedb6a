package app.model

import app.model.BaseNode
import app.rib.nodes.ScreenNode
import app.plugin.Plugin
import ui.host.RibHost
import app.download.BuildParams

/**
 * Base's app node.
 *
 * @param buildParams [BuildParams] container for dependency.
 * @param viewHost [RibHost] interface from parent node.
 * @param plugins list of [Plugin] for this node. Default is empty list.
 * @param name Node name added to [toString]. Default is empty string.
 * @param newRootOfChildBackStack If true current node will be the root node for its children.
 *  Default is false
 */
open class ChildNode(
    buildParams: BuildParams,
    viewHost: RibHost?,
    plugins: List<Plugin> = emptyList(),
    private val name: String = "",
    val newRootOfChildBackStack: Boolean = false
) : ScreenNode(
  buildParams,
  viewHost,
  plugins
) {

  /**
   * True only while [runChildren] runs; every return path resets it to false.
   */
  var isProcessing: Boolean = false

  /**
   * A node built without a parent [RibHost] counts as the root.
   */
  val isRoot = viewHost == null

  /**
   * Checks children first, recursively, then plugins that are nodes, then all plugins, and stops
   * at the first busy one. Only fully attached children count; attaching or detaching ones are
   * skipped.
   */
  override fun hasPendingWork(): Boolean {
    // [plugins] holds only [Plugin]s, so this keeps the whole list.
    val childrenBinders = plugins.filterIsInstance<Plugin>()
    val childBinders = plugins.filterIsInstance<BaseNode>()
    val innerNodesWithNewName = children
        .filter { it.isAttached && !it.isDetaching && !it.isDetached }

    innerNodesWithNewName
        .forEach {
          if (it.hasPendingWork()) {
            return true
          }
        }

    childBinders
        .forEach {
          if (it.isBusy()) {
            return true
          }
        }

    childrenBinders
        .forEach {
          if (it.isActive()) {
            return true
          }
        }

    return false
  }

  /**
   * Same order as [hasPendingWork], but recursion reaches only children that are [ChildNode]s.
   * Other attached children are not checked at all.
   */
  fun runChildren(): Boolean {

    isProcessing = true

    val childrenBinders = plugins.filterIsInstance<Plugin>()
    val binders = plugins.filterIsInstance<BaseNode>()
    val innerNodesWithNewName = children
        .filter { it.isAttached && !it.isDetaching && !it.isDetached && it is ChildNode }
        .map { it as ChildNode }

    innerNodesWithNewName
        .forEach {
          if (it.runChildren()) {
            isProcessing = false
            return true
          }
        }

    binders
        .forEach {
          if (it.isBusy()) {
            isProcessing = false
            return true
          }
        }
    childrenBinders
        .forEach {
          if (it.isActive()) {
            isProcessing = false
            return true
          }
        }
    isProcessing = false
    return false
  }

  /**
   * Prefixes the node's description with its name, if any.
   */
  override fun toString(): String {
    val baseToString = super.toString()
    // With name "Email" this yields "Email. " followed by the base text.
    return if (name.isNotEmpty()) {
      "$name. $baseToString"
    } else {
      baseToString
    }
  }
}
