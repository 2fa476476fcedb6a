/*
 * Finds the binding class's static inflate(LayoutInflater, ViewGroup, boolean) method by
 * reflection on first access and keeps it; getDeclaredMethod looks only at methods declared on
 * that class itself.
 */
package app.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.Method

class ViewBindingInflater(val viewBindingClass: Class<*>) {
    val inflater: Method by lazy(LazyThreadSafetyMode.NONE) {
        (viewBindingClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            java.lang.Boolean.TYPE
        ))
    }
}
