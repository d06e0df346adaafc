package com.cz.bible2.ui.catalog

import com.cz.base.BaseViewModel

/**
 * 目录界面数据模型。
 */
class CatalogViewModel : BaseViewModel() {
}
