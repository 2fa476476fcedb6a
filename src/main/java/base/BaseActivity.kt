package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's activities: an AppCompatActivity, so the screens' stores can live in its
 * view models and retained instance, and error handling can find the activity that hosts a view.
 */
abstract class BaseActivity : AppCompatActivity()
