/*
 * Declares MainViewModel as an empty subclass that adds nothing to BaseViewModel.
 */
package com.cz.bible2.ui.main

import com.cz.base.BaseViewModel

class MainViewModel:BaseViewModel()
