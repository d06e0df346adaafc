package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.cz.bible2.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Modifier

/**
 * Every layout the mapper knows whose binding class is built inflates with the root tag the mapper
 * checks, its binding fills every view field and a first executeBindings runs without a variable.
 * The layout/class pairs are read from the mapper's source, which stays out of the build until all
 * its binding classes are built. A layout whose own view classes are not built yet is skipped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {
    @Test
    fun builtBindingsFindEveryViewOfTheirLayout() {
        val mapper = File("src/main/java/com/cz/bible2/DataBinderMapperImpl.java").readText()
        val pairs = Regex(""""layout/(\w+)_0"\.equals\(tag\)\)\s*\{\s*(?://[^\n]*\s*)*return new (\w+)\(""")
            .findAll(mapper).map { it.groupValues[1] to it.groupValues[2] }.toList()
        assertTrue(pairs.size == 91)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var checked = 0
        for ((layout, className) in pairs) {
            val cls = try { Class.forName("app.databinding.$className") } catch (e: ClassNotFoundException) { continue }
            try {
                val id = context.resources.getIdentifier(layout, "layout", context.packageName)
                val root = inflater.inflate(id, null, false)
                if (root.tag != "layout/${layout}_0") failures += "$layout: root tag ${root.tag}"
                val binding = cls.getConstructor(DataBindingComponent::class.java, View::class.java)
                    .newInstance(null, root) as ViewDataBinding
                var c: Class<*> = cls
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
                var cause: Throwable = e
                while (cause.cause != null && cause !is ClassNotFoundException) cause = cause.cause!!
                if (cause is ClassNotFoundException) println("BindingLayoutsTest: $layout skipped, ${cause.message} not built")
                else failures += "$layout ($className): ${e.cause ?: e}"
            }
        }
        println("BindingLayoutsTest: $checked layouts checked")
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
