/*
 * Base dialog fragment that gets a fragment-scoped view model from viewModelClass, adds a hidden
 * progress bar centred in the binding's root view and wires the view model's error, toast and
 * loading LiveData to it. onViewCreated fixes the order: view model first, then the base class
 * setup, then the progress bar, then the observers. The view model also observes this fragment's
 * lifecycle until onDestroy removes it.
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
import app.ui.base.BaseDialogFragment.Style
import app.util.ToastUtils
import com.cz.base.BaseViewModel

abstract class BaseVmFragment<VM : BaseViewModel, B : ViewDataBinding>(style: Style) : BaseDialogFragment<B>(style) {

    /**
     * observeViewModel and onDestroy read this without a check, so viewModelClass must return a
     * class for them to find it set.
     */
    lateinit var mViewModel: VM
    val viewModel: VM get() = mViewModel
    protected var progressBar: ProgressBar? = null

    open fun viewModelClass(): Class<VM>? = null

    fun initProgressBar() {
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleLarge)
        progressBar?.visibility = View.GONE

        val rootView = mBinding.root
        // Only RelativeLayout and ConstraintLayout roots receive the bar; for any other root it is
        // created but never placed in the layout.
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
                // ConstraintSet addresses views by id, so the new bar needs one before it can be
                // constrained.
                progressBar?.id = View.generateViewId()
                rootView.addView(progressBar)

                // Centre the progress bar by pinning it to all four sides of the parent
                val constraintSet = ConstraintSet().apply {
                    // With isForceId false, clone skips children that have no id instead of
                    // throwing; clone runs after addView so the bar is part of the set.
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

        // Raises the bar above siblings added earlier so it is drawn over them.
        progressBar?.bringToFront()
    }

    open fun initViewModel() {
        viewModelClass()?.let {
            // Scoped to this fragment, so each fragment instance gets its own view model.
            mViewModel = ViewModelProvider(this).get(it)
            lifecycle.addObserver(mViewModel)
        }
    }

    open fun observeViewModel() {
        mViewModel.error.observe(viewLifecycleOwner) { e ->
            e?.let { onError(it) }
        }

        // Empty messages are ignored; only non-empty text reaches the toast.
        mViewModel.toast.observe(viewLifecycleOwner) { message ->
            if (message.isNotEmpty()) {
                ToastUtils.showShort(message)
            }
        }

        mViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        lifecycle.removeObserver(mViewModel)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewModel()
        super.onViewCreated(view, savedInstanceState)
        // initProgressBar runs before observeViewModel so the loading observer has a bar to show
        // or hide; while progressBar is null the safe call would drop the update.
        initProgressBar()
        observeViewModel()
    }
}
