/*
 * Launches PhotoPickerTransparentActivity through setup() and takes the intent it started for a
 * result from its shadow. It answers that intent with receiveResult, then checks the result code
 * and data the activity sets for its caller, and that the activity is finishing.
 */
package ru.selnotix.file_selector.view

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The transparent picker activity opens the system photo picker once and hands the picked image's
 * URI back to its caller; without a pick the caller gets RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoPickerTransparentActivityTest {

    @Test
    fun returnsPickedImageUri() {
        val activity = Robolectric.buildActivity(PhotoPickerTransparentActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        // Takes the next intent started for a result from the shadow's queue. It is null if
        // setup() launched nothing.
        val pickerIntent = shadow.nextStartedActivityForResult
        assertNotNull("the photo picker was not launched", pickerIntent)

        val picked = Uri.parse("content://media/picker/0/images/42")
        // receiveResult looks up the request code of that intent and delivers the result to the
        // activity's onActivityResult.
        shadow.receiveResult(pickerIntent.intent, Activity.RESULT_OK, Intent().setData(picked))

        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        // The picked URI must come back unchanged as the result intent's data.
        assertEquals(picked, shadow.resultIntent.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelledPickGivesNoResult() {
        val activity = Robolectric.buildActivity(PhotoPickerTransparentActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        val pickerIntent = shadow.nextStartedActivityForResult

        // A cancelled pick arrives with no data intent.
        shadow.receiveResult(pickerIntent.intent, Activity.RESULT_CANCELED, null)

        // RESULT_CANCELED is also what an activity returns when it sets no result.
        assertEquals(Activity.RESULT_CANCELED, shadow.resultCode)
        assertTrue(activity.isFinishing)
    }
}
