/*
 * Polls PlayFragment's timer fields once a minute on its own thread and finishes the activity once
 * the set minutes have passed. The loop runs while timerStart is non-null.
 */
package play

import app.util.AppLog
import app.util.DateUtils
import java.util.Date

class TimerThread(private val fragment: PlayFragment) : Thread() {
    override fun run() {
        while (fragment!!.timerStart != null) {
            try {
                AppLog.verbose("set Date:" + DateUtils.formatDate(fragment!!.timerStart!!))
                AppLog.verbose(
                    "current Date:" + DateUtils.formatDate(
                        Date()
                    )
                )
                AppLog.verbose(
                    "between:" + DateUtils.diffMillis(
                        Date(),
                        fragment!!.timerStart!!
                    )
                )

                // Below the limit it sleeps a full minute, so the activity closes up to about a
                // minute late.
                if (DateUtils.diffMillis(
                        Date(),
                        fragment!!.timerStart!!
                    ) < fragment!!.timerMinutes * 60 * 1000
                ) {
                    sleep(60 * 1000.toLong())
                } else {

                    fragment!!.activity!!.finish()
                    AppLog.verbose("timer finish")
                    break
                }
            } catch (e: Exception) {
                AppLog.verbose("timer stopped:" + e)
                break
            }
        }
        AppLog.verbose("timer exit")
    }
}
