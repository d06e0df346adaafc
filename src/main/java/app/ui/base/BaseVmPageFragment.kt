/*
 * Page-fragment base with the same progress bar and LiveData wiring as the dialog base, but the
 * view model comes from the host activity's ViewModelProvider, so fragments in that activity
 * asking for the same class share one instance. Each step that touches mViewModel first checks
 * viewModelClass, so a subclass returning null runs without a view model. onError is an empty hook
 * for subclasses to override.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.util.ToastUtils
import com.cz.base.BaseViewModel

abstract class BaseVmPageFragment<VM : BaseViewModel, B : ViewDataBinding> : SplitBaseFragment<B>(), View.OnTouchListener {
    lateinit var mViewModel: VM
    val viewModel: VM get() = mViewModel
    protected var progressBar: ProgressBar? = null

    open fun viewModelClass(): Class<VM>? = null

    private fun initProgressBar() {
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleLarge)
        progressBar?.visibility = View.GONE

        val rootView = mBinding.root
        // Only RelativeLayout and ConstraintLayout roots receive the bar; for any other root it is
        // created but stays outside the layout.
        when (rootView) {
            is RelativeLayout -> {
                val layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
                rootView.addView(progressBar, layoutParams)
            }
            is ConstraintLayout -> {
                // The bar needs an id before ConstraintSet can connect it to the parent.
                progressBar?.id = View.generateViewId()
                rootView.addView(progressBar)

                // Centre the progress bar by pinning it to all four sides of the parent
                val constraintSet = ConstraintSet().apply {
                    // Lets clone skip children without ids; clone follows addView so the new bar
                    // is included.
                    isForceId = false
                    clone(rootView)
                    connect(
                        progressBar!!.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    connect(
                        progressBar!!.id,
                        7,
                        ConstraintSet.PARENT_ID,
                        7
                    )
                    connect(
                        progressBar!!.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    connect(
                        progressBar!!.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                }
                constraintSet.applyTo(rootView)
            }
        }

        // Draws the bar above siblings that were added before it.
        progressBar?.bringToFront()
    }

    // The view model is scoped to the host activity
    open fun initViewModel() {
        viewModelClass()?.let {
            // The shared instance outlives this fragment, yet it is this fragment's lifecycle that
            // it is registered to observe.
            mViewModel = ViewModelProvider(requireActivity()).get(it)
            lifecycle.addObserver(mViewModel)
        }
    }

    open fun observeViewModel() {
        if (viewModelClass() != null) {
            mViewModel.error.observe(viewLifecycleOwner) { e -> e?.let { onError(it) } }

            // Every emitted message is passed to the toast, including empty text.
            mViewModel.toast.observe(viewLifecycleOwner) { message -> ToastUtils.showShort(message) }

            mViewModel.loading.observe(viewLifecycleOwner) { isLoading -> progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE }
        }
    }

    override fun onDestroy() {
        // Any exception from removing the observer is discarded so super.onDestroy still runs.
        try {
            if (viewModelClass() != null) {
                lifecycle.removeObserver(mViewModel)
            }
        } catch (ex: Exception) {
        }

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewModel()
        // The view model is set before the base class setup, and the progress bar is added after
        // it and before the observers that toggle it.
        super.onViewCreated(view, savedInstanceState)
        initProgressBar()
        observeViewModel()
    }

    open fun onError(e: Throwable) {}
}
