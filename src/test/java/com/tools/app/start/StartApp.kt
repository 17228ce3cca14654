/*
 * Starts server.StandInServer, resolves the launcher activity from the package manager and takes
 * it through Robolectric's setup, drains the main looper, then prints the visible texts of the
 * decor view and draws it at 1080 by 1920 into a PNG. The order matters: the printed texts and the
 * picture show only work that has run by the time of the idle call.
 */
package com.tools.app.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command of the README (not part of the test suite): launches the app from its launcher
 * intent under Robolectric with the stand-in server up, prints the texts the first screen shows and
 * saves a PNG of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        println("Stand-in server at " + server.StandInServer.start())
        val app = RuntimeEnvironment.getApplication()
        // This is null when the manifest declares no launcher activity, so the !! throws.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), Intent(launch)).setup().get()
        // Runs the messages posted during startup; delayed messages that are not yet due stay
        // queued.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("Started " + activity.javaClass.name)
        texts(root).forEach { println("  | $it") }
        // The sizes are EXACTLY those of the bitmap below, so the drawing fills it edge to edge.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, so writing fails if no target folder
        // exists there.
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved " + png.absolutePath)
    }

    /**
     * Walks the views depth first in child order, and a hidden view drops its whole subtree. A
     * TextView with blank text gives its hint instead, so an empty field hinted Name yields Name.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank()) -> listOf(view.text.ifBlank { view.hint }.toString())
        else -> emptyList()
    }
}
