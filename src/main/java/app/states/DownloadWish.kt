/*
 * Asks the actor to download the document with this item's id.
 */
package app.states

import app.source.DocumentItem

internal class DownloadWish(val item: DocumentItem) : Wish()
