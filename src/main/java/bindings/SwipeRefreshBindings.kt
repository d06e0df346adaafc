package bindings

import androidx.databinding.BindingAdapter
import widgets.SwipeRefreshView

/**
 * Member functions win over extensions, so the inner call reaches the view's own setRefreshing and
 * does not recurse.
 */
@BindingAdapter("isRefresh")
fun SwipeRefreshView.setRefreshing(isRefresh: Boolean) {
    setRefreshing(isRefresh)
}

@BindingAdapter("onRefresh")
fun SwipeRefreshView.setOnRefresh(action: () -> Unit) {
    setOnRefreshListener { action() }
}
