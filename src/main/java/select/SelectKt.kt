package select

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import m9.z1_2
import select.a_2
import select.b_2

@z1_2
suspend inline fun selectRepeat(
    crossinline builder: (a_2<Boolean>) -> Unit
) {
    // Runs a fresh select each round until the selected clause yields false
    while (true) {
        val ret = suspendCoroutineUninterceptedOrReturn<Boolean> { cont ->
            val b = b_2<Boolean>(cont)
            try {
                builder.invoke(b)
            } catch (e: Throwable) {
                b.o0(e)
            }
            b.n0()
        }
        if (!ret) return
    }
}
