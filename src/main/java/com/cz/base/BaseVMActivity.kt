/*
 * Draws the activity edge-to-edge under a transparent status bar, creates the ViewModel whose
 * class a subclass supplies, sends its errors to showError, then inflates the layout and runs
 * initData before initView. The ViewModel observes the lifecycle from onCreate until onDestroy.
 */
package com.cz.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseActivity
import app.util.AppLog

abstract class BaseVMActivity<VM : BaseViewModel> : BaseActivity(), LifecycleObserver {
    lateinit var mViewModel: VM
    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initData()

    /**
     * Returning null skips ViewModel creation and leaves mViewModel unset.
     */
    open fun getViewModelClass(): Class<VM>? {
        return null
    }

    /**
     * 通过 getViewModelClass() 创建 ViewModel 并注册为生命周期观察者
     */
    fun initViewModel() {
        val clazz = getViewModelClass()
        clazz?.apply {
            // The provider is scoped to this activity, so get returns the same instance after a
            // configuration change.
            mViewModel = ViewModelProvider(this@BaseVMActivity).get(clazz)
            lifecycle.addObserver(mViewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both branches let content draw behind the system bars; the flag API is deprecated from
        // Android R onward.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            window.setDecorFitsSystemWindows(false)
        }
        window.statusBarColor = Color.TRANSPARENT
        initViewModel()
        // observeState reads mViewModel, so it has to follow initViewModel.
        observeState()
        setContentView(getLayoutId())
        initData()
        initView()
    }

    override fun onDestroy() {
        try {
            // Only removes an observer that initViewModel added.
            if (getViewModelClass() != null) {
                lifecycle.removeObserver(mViewModel)
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    open fun showError(e: Throwable) {
        e.message?.let { AppLog.error(it) }
    }

    open fun observeState() {
        mViewModel.error.observe(this) {
            it?.let { showError(it) }
        }
    }
}
