/*
 * Finds the binding classes on the test classpath by reflection. It keeps those with no field of a
 * com.tools.app or com.open type and with a three-argument static inflate, then inflates each one
 * into a fresh FrameLayout.
 */
package com.tools.app

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every binding whose views are framework or library views inflates its layout through its own inflate. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyLibraryOnlyBindingInflatesItsLayout() {
        val context = RuntimeEnvironment.getApplication()
        context.setTheme(com.mkfyg.translate.tool.R.style.AppTheme)
        // Reads the package as a directory of class files.
        val dir = File(BindingsTest::class.java.classLoader!!.getResource("app/binding")!!.toURI())
        // Names containing $ are nested classes and are skipped.
        val bindings = dir.list()!!.filter { !it.contains('$') }.map { Class.forName("app.binding." + it.removeSuffix(".class")) }
            .filter { c -> c.fields.none { it.type.name.startsWith("com.tools.app") || it.type.name.startsWith("com.open") } }
            .mapNotNull { c -> runCatching { c.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType) }.getOrNull() }
        // Guards against a scan that found too few classes and would therefore pass with nothing
        // checked.
        assertTrue(bindings.size > 40)
        for (inflate in bindings) {
            val parent = FrameLayout(context)
            val binding = inflate.invoke(null, LayoutInflater.from(context), parent, true) as ViewBinding
            // With attachToParent set to true, the root must end up as the parent's child; the
            // class name serves as the failure message.
            assertTrue(inflate.declaringClass.simpleName, binding.root.parent === parent)
        }
    }
}
