/*
 * Declares an empty view model that adds nothing beyond BaseViewModel.
 */
package com.cz.bible2.ui.html

import com.cz.base.BaseViewModel

class HtmlViewModel : BaseViewModel()
