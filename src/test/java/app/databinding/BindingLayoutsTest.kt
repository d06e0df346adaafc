/*
 * Reads DataBinderMapperImpl.java as text, pulls each layout name and binding class out with a
 * regex, and inflates every layout through DataBindingUtil under the app theme. For each one it
 * checks the class name. It also checks that every public non-static View field, from the binding
 * class up to ViewDataBinding, is non-null, and that executePendingBindings does not throw.
 * Failures are collected rather than thrown, so one run reports every broken layout.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cz.bible2.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Modifier

/**
 * Every layout the mapper knows inflates through DataBindingUtil into the binding class the mapper
 * names, the binding fills every view field and a first executeBindings runs without a variable.
 * The layout/class pairs are read from the mapper's source.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    @Test
    fun builtBindingsFindEveryViewOfTheirLayout() {
        val mapper = File("src/main/java/com/cz/bible2/DataBinderMapperImpl.java").readText()
        // Matches a branch such as "layout/fragment_sms_0".equals(tag)) { return new
        // FragmentSmsBindingImpl( and allows comment lines between the brace and the return; group
        // 1 is the layout name without _0, group 2 the class.
        val pairs = Regex(""""layout/(\w+)_0"\.equals\(tag\)\)\s*\{\s*(?://[^\n]*\s*)*return new (\w+)\(""")
            .findAll(mapper).map { it.groupValues[1] to it.groupValues[2] }.toList()
        // The count is pinned so a regex that stops matching fails here instead of passing over an
        // empty list.
        assertTrue(pairs.size == 91)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var checked = 0
        for ((layout, className) in pairs) {
            try {
                val id = context.resources.getIdentifier(layout, "layout", context.packageName)
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, null, false)
                if (binding.javaClass.simpleName != className) failures += "$layout: ${binding.javaClass.simpleName}"
                var c: Class<*> = binding.javaClass
                while (c != ViewDataBinding::class.java) {
                    for (f in c.declaredFields) {
                        if (Modifier.isPublic(f.modifiers) && !Modifier.isStatic(f.modifiers) &&
                            View::class.java.isAssignableFrom(f.type) && f.get(binding) == null
                        ) failures += "$layout: ${c.simpleName}.${f.name} is null"
                    }
                    c = c.superclass
                }
                binding.executePendingBindings()
                checked++
            } catch (e: Throwable) {
                failures += "$layout ($className): ${e.cause ?: e}"
            }
        }
        assertTrue("$checked of ${pairs.size}", checked == pairs.size || failures.isNotEmpty())
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
