/*
 * Serializable upload host, group names and optional download host list.
 */
package com.cz.bible2.model.entity

import java.io.Serializable

data class Hosts(val uploadHost: String = "",
                     val groupNames: String = "",
                     val downloadHosts: List<DownloadHost>? = null) : Serializable
