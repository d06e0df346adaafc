/*
 * Declares OriginalRelatedViewModel, which only extends BaseViewModel without adding anything.
 */
package com.cz.bible2.ui.original

import com.cz.base.BaseViewModel

class OriginalRelatedViewModel:BaseViewModel()
