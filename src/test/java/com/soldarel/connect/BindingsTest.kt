/*
 * Reflectively calls the static inflate() of each view-binding class listed as a source file under
 * the databinding folder, inside a themed activity, and turns each failure into a line "name:
 * cause". Failures are collected rather than thrown, so a single run reports every broken binding
 * at once.
 */
package com.soldarel.connect

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every view-binding class in src/main/java/com/soldarel/connect/databinding inflates its layout through its own
 * static inflate(), with the app's theme: the layout holds each view the binding looks up, with its id and type.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // The path is relative to the working directory; if the folder isn't found, list() returns
        // null and the !! throws before any binding is tried.
        val names = File("src/main/java/com/soldarel/connect/databinding").list()!!
            .filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }.sorted()
        // A floor on the count, so an empty or cut-short listing cannot pass with no failures.
        assertTrue(names.size >= 191)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before create(), so it is in force when the layouts are inflated.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.create().get()
        val parent = FrameLayout(activity)
        val failures = names.mapNotNull { name ->
            try {
                val binding = Class.forName("com.soldarel.connect.databinding.$name")
                // Bindings with the three-argument inflate get attachToParent false; the others
                // have only inflate(inflater, parent), which gets a fresh FrameLayout each time.
                val withFlag = binding.methods.find { it.name == "inflate" && it.parameterTypes.size == 3 }
                if (withFlag != null) withFlag.invoke(null, activity.layoutInflater, parent, false)
                else binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, activity.layoutInflater, FrameLayout(activity))
                null
            } catch (e: Throwable) {
                // A reflective call wraps what the binding threw, so it is unwrapped to report the
                // binding's own error.
                val cause = if (e is InvocationTargetException) e.targetException else e
                "$name: $cause"
            }
        }
        // Comparing against "" puts every failure line into the assertion message.
        assertEquals("", failures.joinToString("\n"))
    }
}
