/*
 * Stand-in for the screen framework's view-to-lifecycle binding, which the shrinker put among the
 * com.bumptech.glide helpers as `L`: an interactor (or a view plugin) calls it first when its node
 * made a view, so that what lives in that view follows the view's lifecycle rather than the
 * activity's.
 */
package com.bumptech.glide

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import ui.host.ChatEventSource

/**
 * Makes [viewLifecycle] the lifecycle of this view's Android view tree: lifecycle-aware content in
 * it (Compose, lifecycle observers that look their owner up in the view tree) starts, stops and is
 * disposed with the node's view. A view that is a lifecycle owner itself (a Compose host) keeps
 * its own.
 */
fun ChatEventSource.L(viewLifecycle: Lifecycle) {
    if (this is LifecycleOwner) return
    view.setViewTreeLifecycleOwner(ViewTreeOwner(viewLifecycle))
}

/** The owner of a node view's tree: the view's lifecycle. */
private class ViewTreeOwner(override val lifecycle: Lifecycle) : LifecycleOwner
