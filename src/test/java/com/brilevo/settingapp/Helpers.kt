package com.brilevo.settingapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Starts the launcher activity from the launch intent, as the launcher does. */
fun launchApp(): DashboardActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertTrue("launches " + intent, intent.component?.className == DashboardActivity::class.java.name)
    return Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
}

/** Starts the activity that the last startActivity of [from] asked for, with that intent. */
fun <T : Activity> follow(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertTrue("started " + intent, intent?.component?.className == type.name)
    return Robolectric.buildActivity(type, intent).setup().get()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] holds, for work that other threads post to it. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
        idle()
    }
}

fun shownAlert(): AlertDialog? = (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }

fun alertTitle(dialog: AlertDialog): String =
    dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

fun alertMessage(dialog: AlertDialog): String =
    dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

fun press(dialog: AlertDialog, which: Int) {
    dialog.getButton(which).performClick()
    idle()
}

fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity
