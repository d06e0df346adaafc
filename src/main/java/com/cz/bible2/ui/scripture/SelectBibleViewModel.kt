/*
 * Declares an empty view model that only inherits BaseViewModel's behavior.
 */
package com.cz.bible2.ui.scripture

import com.cz.base.BaseViewModel

class SelectBibleViewModel : BaseViewModel()
