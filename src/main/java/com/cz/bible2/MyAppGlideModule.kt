/*
 * Declares the app's Glide module for annotation processing, with no custom options.
 */
package com.cz.bible2

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
