/*
 * Declares an empty view model that only inherits BaseViewModel's behavior.
 */
package com.cz.bible2.ui.transfer

import com.cz.base.BaseViewModel

class TransferServerViewModel : BaseViewModel()
