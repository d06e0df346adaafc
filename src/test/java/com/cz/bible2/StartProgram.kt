package com.cz.bible2

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The start (README "Start the program"): the launcher intent to LoadActivity with the stand-in server
 * running, until MainActivity shows its first scene; prints the screen and saves target/start.png.
 * `mvn -B test -Dtest=StartProgram`
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartProgram {
    @Test
    fun start() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val mainActivity = Start.mainActivity()
        Start.idle(2000)
        val root = mainActivity.window.decorView
        val scene = mainActivity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filter { it.isVisible }.joinToString { it.javaClass.simpleName }
        println("StartProgram: ${mainActivity.javaClass.simpleName} shows $scene")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("StartProgram: saved target/start.png")
    }
}
