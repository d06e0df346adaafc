/*
 * Connects the refreshing state and the refresh callback to layout attributes.
 */
package bindings

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

@BindingAdapter("isRefresh")
fun SwipeRefreshLayout.setRefreshing(isRefresh: Boolean) {
    // A member function takes precedence over an extension with the same name, so this call does
    // not recurse.
    setRefreshing(isRefresh)
}

@BindingAdapter("onRefresh")
fun SwipeRefreshLayout.setOnRefresh(action: () -> Unit) {
    setOnRefreshListener { action() }
}
