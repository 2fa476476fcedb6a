/*
 * Stand-in for the RIBs framework's ActivityResultEvent (com.badoo.ribs.android.activitystarter;
 * the framework no registry here serves): an activity result handed to the node that asked for it.
 */
package app.activity

import android.content.Intent

data class ActivityResultEvent(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?,
)
