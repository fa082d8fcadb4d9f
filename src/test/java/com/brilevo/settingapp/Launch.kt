/*
 * Renders the dashboard under Robolectric's native graphics into a bitmap and prints every visible
 * text, walking the view tree depth first. When a dialog is showing, its texts are printed too and
 * it is drawn centred over the dimmed screen before the PNG is written.
 */
package com.brilevo.settingapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app under Robolectric as the launcher would, prints the texts on the screen and
 * writes target/screen.png. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun launch() {
        val activity = launchApp()
        // Runs work posted during start before the screen is measured and drawn.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        println("Title: " + activity.title)
        screen.draw(canvas)
        printTexts(screen)
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            val top = dialog.window!!.decorView
            println("Dialog:")
            printTexts(top)
            // Dims the screen with black at alpha 120 of 255 before the dialog is drawn over it.
            canvas.drawARGB(120, 0, 0, 0)
            canvas.save()
            // Centres the dialog: a 720 pixel wide screen and a 600 pixel wide dialog give a shift
            // of 60 pixels. Save and restore keep the shift from lasting past the dialog.
            canvas.translate((screen.width - top.width) / 2f, (screen.height - top.height) / 2f)
            top.draw(canvas)
            canvas.restore()
        }
        // The target directory must already exist, or opening the file throws.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote target/screen.png")
    }

    private fun printTexts(view: View) {
        // An invisible or gone view hides its whole subtree, so its children are not printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
