/*
 * Two-valued enum, ToScripture or ToGoldenwords, used as the type field of
 * GoldenwordsChangedEvent.
 */
package app.event

enum class GoldenwordsTarget {
    ToScripture, ToGoldenwords
}
