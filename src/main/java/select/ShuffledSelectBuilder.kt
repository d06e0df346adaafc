/*
 * Collects select clauses as deferred lambdas and registers them in shuffled order on one b_2
 * built around the caller's continuation. The overrides only queue work, and nothing is registered
 * until runSelect. Its result is whatever cont.n0() returns.
 */
package select

import kotlin.coroutines.Continuation

import select.a_2
import select.b_2
import select.c_2
import select.d_2
import select.e_2

@PublishedApi
internal class ShuffledSelectBuilder<R>(
    uCont: Continuation<R>
) : a_2<R> {

    val clauses = ArrayList<() -> Unit>()
    val cont = b_2<R>(uCont)

    @PublishedApi
    internal fun runSelect(): Any? {
        // Registration is skipped when cont.l() is true. A throwable raised while registering goes
        // to cont.o0, and the result still comes from n0.
        if (!cont.l()) {
            try {
                // Clauses are registered in random order so that none is favoured
                clauses.shuffle()
                clauses.forEach { it.invoke() }
            } catch (e: Throwable) {
                cont.o0(e)
            }
        }
        return cont.n0()
    }

    @PublishedApi
    internal fun fail(e: Throwable) {
        cont.o0(e)
    }

    override fun c_2.j(block: suspend () -> R) {
        clauses.add { m(cont, block) }
    }

    override fun <Q> d_2<Q>.t(block: suspend (Q) -> R) {
        clauses.add { A(cont, block) }
    }

    override fun <P, Q> e_2<P, Q>.d(param: P, block: suspend (Q) -> R) {
        clauses.add { q(cont, param, block) }
    }

    override fun s(timeMillis: Long, block: suspend () -> R) {
        clauses.add { cont.s(timeMillis, block) }
    }

    /**
     * Delegates to d with a null parameter.
     */
    override fun <P, Q> e_2<P?, Q>.y(block: suspend (Q) -> R) {
        d(null, block)
    }
}
