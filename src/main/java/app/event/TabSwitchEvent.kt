/*
 * Event that carries the TabType of a tab switch.
 */
package app.event

data class TabSwitchEvent(val type: TabType)
