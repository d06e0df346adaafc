/*
 * Walks a PreferenceGroup by index against its live count. remove deletes the preference last
 * returned and steps the index back, so no item is skipped.
 */
package app.preference

import androidx.preference.Preference
import androidx.preference.PreferenceGroup

class PreferenceGroupIterator(private val group: PreferenceGroup) :
	MutableIterator<Preference> {

	var index = 0

	override fun hasNext(): Boolean {
		return index < group.preferenceCount
	}

	override fun next(): Preference {
		return group.getPreference(index++) ?: throw IndexOutOfBoundsException()
	}

	override fun remove() {
		group.removePreference(group.getPreference(--index))
	}
}
