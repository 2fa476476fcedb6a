/*
 * Stand-in for RIBs' back-stack element (BackStackElement), which the first commit names
 * app.history.ViewEvent: one element of a back stack with the routings shown in it, the last
 * on top.
 */
package app.history

import app.routing.Routing

data class ViewEvent(val context: List<Routing>)
