package com.cz.bible2.ui.file

import com.cz.base.BaseViewModel

/**
 * fragment_file_browser 的视图模型；布局不读取它的任何成员。
 */
class FileBrowserViewModel : BaseViewModel()
