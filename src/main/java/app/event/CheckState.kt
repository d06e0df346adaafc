/*
 * Three-valued enum of states, Finished, Checked or Unchecked, with no attached data.
 */
package app.event

enum class CheckState {
    Finished, Checked, Unchecked
}
