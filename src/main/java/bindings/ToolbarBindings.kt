package bindings

import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter

/**
 * Any of the three attributes may be left out; a title or icon left out arrives as 0, a click as
 * null.
 */
@BindingAdapter(
    "title",
    "icon",
    "navigationClick",
    requireAll = false
)
fun Toolbar.bindToolbar (
    title: Int,
    icon: Int,
    action: (() -> Unit)?
) {
    if (title != 0) setTitle(title)
    if (icon != 0) setNavigationIcon(icon)
    setNavigationOnClickListener{ action?.invoke() }
}
