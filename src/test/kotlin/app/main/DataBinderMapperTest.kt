package app.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every screen inflates its layout through DataBindingUtil: each bindable layout must reach its
 * binding class through the mapper (layout id -> root tag -> binding), the tag table must lead back
 * to the same layout, and the variable names must be those of BR.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataBinderMapperTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)

    // activity_main's <fragment> needs a hosting activity: here a plain frame takes its place
    private val inflater = LayoutInflater.from(context).cloneInContext(context).apply {
        factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
                if (name == "fragment") FrameLayout(context, attrs) else null

            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = onCreateView(null, name, context, attrs)
        }
    }

    private val mapper = DataBinderMapperImpl()

    @Test
    fun everyBindableLayoutInflatesToItsBinding() {
        val layouts = R.layout::class.java.fields.mapNotNull { field ->
            val className = "app.main.databinding." + field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            runCatching { Class.forName(className) }.getOrNull()?.let { Triple(field.name, field.getInt(null), it) }
        }
        assertEquals(33, layouts.size)
        for ((name, id, bindingClass) in layouts) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, null, false)
            assertTrue(name, bindingClass.isInstance(binding))
            assertSame(name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            binding.executePendingBindings()
            assertEquals(name, id, mapper.getLayoutId("layout/${name}_0"))
        }
        assertEquals(R.layout.activity_splash, mapper.getLayoutId("layout-v23/activity_splash_0"))
        assertEquals(0, mapper.getLayoutId("layout/activity_unknown_0"))
    }

    @Test
    fun variableNamesFollowBr() {
        for (field in BR::class.java.fields) {
            assertEquals(field.name, mapper.convertBrIdToString(field.getInt(null)))
        }
    }
}
