/*
 * Four media commands, stop, pause-resume, forward and back, carried by MediaEvent.
 */
package app.event

enum class MediaAction {
    MediaStop, MediaPauseResume, MediaForward, MediaBack
}
