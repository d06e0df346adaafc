/*
 * Edits a Shader's local matrix by reading it into a new Matrix, running block on it and setting
 * the result back.
 */
package graphics

import android.graphics.Matrix
import android.graphics.Shader

/**
 * Adds operations for [android.graphics.Shader].
 */


inline fun Shader.updateLocalMatrix(block: Matrix.() -> Unit) {
    val matrix = android.graphics.Matrix()
    getLocalMatrix(matrix)
    block(matrix)
    setLocalMatrix(matrix)
}
