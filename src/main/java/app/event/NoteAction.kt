/*
 * Four note operations, add, edit, delete and refresh, carried as the type of NoteEvent.
 */
package app.event

enum class NoteAction {
    Add, Edit, Delete, Refresh
}
