/*
 * Turns media-button broadcasts into MediaEvent posts on EventBus. Only key-up events count: play,
 * pause and play/pause toggle playback, next and previous skip, and headset-hook presses are
 * counted and dispatched together one second after the first press. abortBroadcast then keeps
 * lower-priority receivers of the ordered broadcast from getting the key.
 */
package com.cz.bible2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import org.greenrobot.eventbus.EventBus
import app.event.MediaAction
import app.event.MediaEvent

class MediaButtonReceiver:BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_MEDIA_BUTTON != intent.action) {
            return
        }

        val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return

        // Acting only on key-up keeps each press from being handled twice, once for down and once
        // for up.
        if (event.action != KeyEvent.ACTION_UP) {
            return
        }

        val action = event.keyCode
        val eventTime = event.eventTime
        val downTime = event.downTime

        when (action) {
            KeyEvent.KEYCODE_HEADSETHOOK->{
                // The first press schedules one dispatch on the main looper; later presses within
                // that second only raise the count.
                clickCount++
                if (clickCount == 1) {
                    val mainHandler = Handler(Looper.getMainLooper())

                    mainHandler.postDelayed({ dispatchMediaClicks() }, 1000)
                }
            }
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,KeyEvent.KEYCODE_MEDIA_PLAY,KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                EventBus.getDefault().post(MediaEvent(MediaAction.MediaPauseResume))
        }
            KeyEvent.KEYCODE_MEDIA_NEXT->{
                EventBus.getDefault().post(MediaEvent(MediaAction.MediaForward))
                abortBroadcast()
                return
            }

            KeyEvent.KEYCODE_MEDIA_PREVIOUS->{
                EventBus.getDefault().post(MediaEvent(MediaAction.MediaBack))
                abortBroadcast()
                return
            }
        }

        abortBroadcast()
    }

    companion object{
        private var clickCount = 0
        /**
         * Maps the press count: 1 toggles playback, 2 skips forward, 3 goes back, and any other
         * count posts nothing. Resetting to 0 lets the next press schedule a new dispatch.
         */
        private fun dispatchMediaClicks() {
            when (clickCount) {
                1 -> {
                    EventBus.getDefault().post(MediaEvent(MediaAction.MediaPauseResume))
                }
                2 -> {
                    EventBus.getDefault().post(MediaEvent(MediaAction.MediaForward))
                }
                3 -> {
                    EventBus.getDefault().post(MediaEvent(MediaAction.MediaBack))
                }
            }
            clickCount = 0
        }
    }


}
