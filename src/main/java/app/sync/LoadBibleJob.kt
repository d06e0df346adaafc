/*
 * Finishes syncFromServer before it calls planManager.checkOnline, so the check runs after the
 * sync.
 */
package app.sync

suspend fun GlobalLoader.loadBibleJob() {
    syncFromServer()
    planManager.checkOnline(null)
}
