/*
 * Declares an empty view model that only inherits BaseViewModel's behavior.
 */
package com.cz.bible2.ui.spiritual

import com.cz.base.BaseViewModel

class SpiritualViewModel : BaseViewModel()
