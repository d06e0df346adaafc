/*
 * Adds nothing to BaseViewModel; all state and behavior are inherited.
 */
package com.cz.bible2.ui.dialogs

import com.cz.base.BaseViewModel

class ColorPickerViewModel : BaseViewModel() {
}
