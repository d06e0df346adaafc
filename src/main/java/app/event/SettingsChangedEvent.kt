/*
 * Reports which kind of setting changed; type is a var, so it stays reassignable.
 */
package app.event

data class SettingsChangedEvent(var type: SettingsType)
