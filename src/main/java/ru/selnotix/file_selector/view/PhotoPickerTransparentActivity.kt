/*
 * Opens the system photo picker, limited to images, as soon as the activity is first created. When
 * an image is picked, its URI comes back as the result data with RESULT_OK. If nothing is picked,
 * the activity finishes without setting a result.
 */
package ru.selnotix.file_selector.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.tags.Tagged
import ru.selnotix.file_selector.databinding.ActivityPhotoPickerBinding

internal class PhotoPickerTransparentActivity : AppCompatActivity(), Tagged {

    override fun getTag(): String = "PhotoPickerTransparentActivity"

    /**
     * The launcher is registered as a field initializer so registration happens before the
     * activity is started, which the Activity Result API requires.
     */
    private val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { setResult(RESULT_OK, Intent().apply { data = uri }) }
            finish()
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        val binding = ActivityPhotoPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // The picker only opens on a fresh start, so a recreated activity does not open a second
        // picker; the pending result still reaches the registered launcher.
        if (savedInstanceState == null) {
            pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    companion object {

        internal const val DEFAULT_CODE = 0
    }
}
