/*
 * Player states that PlayFragment maps to its play button icon.
 */
package play

enum class PlayState {
    IsDownloading,
    IsPlaying,
    Stop, Pause;

}
