package com.cz.bible2.model.entity

/**
 *
 * @property url String
 * @property name String
 * @property packageName String
 * @property imageUrl String
 * @property desc String
 * @constructor
 */
data class AppInfo(
    var name: String,
    var packageName: String,
    var imageUrl: String,
    var url: String,
    var desc: String,
)
