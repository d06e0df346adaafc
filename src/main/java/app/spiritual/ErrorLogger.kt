/*
 * Shows each error message it is given as a short toast.
 */
package app.spiritual

import app.util.ToastUtils

val ErrorLogger = { msg: String -> ToastUtils.showShort(msg) }
