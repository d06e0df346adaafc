/*
 * Gives PreferenceGroup list-like Kotlin syntax: indexing, size checks, for loops, sequences, and
 * += or -= to add and remove preferences. Iteration goes through PreferenceGroupIterator, so a for
 * loop's iterator can also remove items.
 */
package app.preference

import androidx.preference.Preference
import androidx.preference.PreferenceGroup

fun PreferenceGroup.containsPreference(preference: Preference): Boolean {
    for (i in 0 until preferenceCount) {
        if (this.getPreference(i) == preference) {
            return true
        }
    }
    return false
}

fun PreferenceGroup.forEach(action: (preference: Preference) -> Unit) {
    for (i in 0 until preferenceCount) {
        action(this[i])
    }
}

fun PreferenceGroup.forEachIndexed(action: (index: Int, preference: Preference) -> Unit) {
    for (i in 0 until preferenceCount) {
        action(i, this[i])
    }
}

/**
 * Throws with the index and current size when getPreference returns null.
 */
operator fun PreferenceGroup.get(index: Int): Preference {
    return this.getPreference(index)
            ?: throw IndexOutOfBoundsException("Index: $index, Size: $preferenceCount")
}

/**
 * The inner call resolves to the group's own findPreference, because members win over extensions.
 * The cast is unchecked, so a wrong T only fails where the caller uses the result.
 */
fun <T : Preference> PreferenceGroup.findPreference(key: CharSequence): T? {
    @Suppress("UNCHECKED_CAST")
    return findPreference(key) as T?
}

fun PreferenceGroup.asSequence(): Sequence<Preference> {
    // Each pass calls iterator() afresh, so the sequence can be walked repeatedly and always sees
    // the group's current children.
    return Sequence { iterator() }
}

val PreferenceGroup.size: Int
    get() = this.preferenceCount

val PreferenceGroup.isEmpty: Boolean
    get() = preferenceCount == 0

val PreferenceGroup.isNotEmpty: Boolean
    get() = preferenceCount != 0

operator fun PreferenceGroup.iterator(): MutableIterator<Preference> {
    return PreferenceGroupIterator(this)
}

operator fun PreferenceGroup.plusAssign(preference: Preference) {
    addPreference(preference)
}

operator fun PreferenceGroup.minusAssign(preference: Preference) {
    removePreference(preference)
}
