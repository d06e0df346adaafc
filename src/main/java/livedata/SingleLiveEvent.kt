/*
 * Turns each setValue into a single delivery: setValue raises a shared flag that the first wrapped
 * observer to run clears atomically.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 只分发一次的 LiveData：每次 setValue 后只通知一个观察者一次，用于提示、跳转等一次性事件。
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(value: T?) {
        // The flag is raised before super.setValue, which dispatches at once, so the wrappers see
        // it set.
        pending.set(true)
        super.setValue(value)
    }
}
