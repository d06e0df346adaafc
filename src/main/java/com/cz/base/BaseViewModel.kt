/*
 * Base ViewModel whose launch helpers run a block in viewModelScope and turn any Throwable it
 * throws into a value of the error LiveData, which BaseVMActivity observes. It also exposes toast
 * and loading channels, the application context and resources, and two holder classes for screen
 * state.
 */
package com.cz.base

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cz.bible2.App
import livedata.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel(), LifecycleObserver {
    private val errorLiveData: MutableLiveData<Throwable> = MutableLiveData()
    val toastMessage: SingleLiveEvent<String> = SingleLiveEvent()
    private val loadingLiveData = MutableLiveData<Boolean>()


    /**
     * Runs on viewModelScope's main dispatcher; the block's result is dropped and failures reach
     * error.
     */
    fun <T> launch(block: suspend CoroutineScope.() -> T) {
        viewModelScope.launch {
            tryCatch(block, {})
        }
    }

    /**
     * Same as launch but on the IO dispatcher, which is why tryCatch switches to Main before
     * setting error.
     */
    fun <T> launchIo(block: suspend CoroutineScope.() -> T) {
        viewModelScope.launch(Dispatchers.IO) {
            tryCatch(block, {})
        }
    }

    val context: Context
        get() = App.context
    val error: MutableLiveData<Throwable>
        get() = errorLiveData

    val resources: Resources
        get() = App.context.resources
    val toast: SingleLiveEvent<String>
        get() = toastMessage
    val loading: MutableLiveData<Boolean>
        get() = loadingLiveData

    protected suspend fun <T> tryCatch(
        tryBlock: suspend CoroutineScope.() -> T,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit
    ) {
        // coroutineScope waits for children launched inside the block and rethrows their failure,
        // so the catch sees those too.
        coroutineScope {
            try {
                tryBlock()
            } catch (e: Throwable) {
                // LiveData.setValue must be called on the main thread.
                kotlinx.coroutines.withContext(Dispatchers.Main) {
                    error.setValue(e)
                }
                catchBlock(e)
            }
        }
    }

    open class UiState<T> constructor(
        var showLoading: Boolean = false,
        var showError: String? = null,
        var showSuccess: T? = null,
        var showEnd: Boolean = false,
        var isRefresh: Boolean = false,
    )

    open class LoadState<T>(
        val isLoading: Boolean = false,
        val isRefresh: Boolean = false,
        val isSuccess: T? = null,
        val isError: String? = null
    )
}
