/*
 * Stand-in for the screen framework's activity customisation, which callers name
 * k2.ActivityProvider: what a client puts among a tree's customisations (k2.Customisations) so
 * that nodes can reach the hosting activity (app.model.RootActivityHolder).
 */
package k2

interface ActivityProvider
