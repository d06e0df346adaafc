package com.cz.bible2.ui.bookmark

import com.cz.base.BaseViewModel

/**
 * 书签界面 ViewModel。
 */
class BookmarkViewModel : BaseViewModel() {

}
