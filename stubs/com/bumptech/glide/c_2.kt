/*
 * Stand-in for the screen framework's ancestry info, which its callers (rib.build.BuildContext,
 * rib.build.Child) name com.bumptech.glide.c_2: where a node stands in the tree. [Root] for the
 * root node; rib.build.Child for a node that a router built under its parent.
 */
package com.bumptech.glide

abstract class c_2 {

    /** The node at the root of the tree: it has no parent. */
    object Root : c_2()
}
