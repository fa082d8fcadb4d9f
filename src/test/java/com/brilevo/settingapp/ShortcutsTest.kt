/*
 * Checks the dashboard shortcuts, the secret-code screen, the settings screen and the Back and Up
 * handling of every screen under Robolectric. Shortcuts are clicked on a freshly launched
 * dashboard and judged by the intent they start. refuseUnhandledIntents makes startActivity throw
 * for intents that no activity handles, which reaches the fallback toast and dialog paths.
 */
package com.brilevo.settingapp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.brilevo.settingapp.knowledgeActivity.ListActivity
import com.brilevo.settingapp.tools.ColorCodeGeneratorActivity
import com.brilevo.settingapp.tools.DeviceDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The colour generator, the settings shortcuts, secret codes, Settings, Back and Up. */
@RunWith(RobolectricTestRunner::class)
class ShortcutsTest {
    private fun refuseUnhandledIntents() = shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)

    private fun clickOnDashboard(id: Int): DashboardActivity {
        val dashboard = launchApp()
        dashboard.findViewById<View>(id).performClick()
        return dashboard
    }

    @Test fun colourCodeGenerator() {
        val dashboard = clickOnDashboard(R.id.color_tv)
        val tool = follow(dashboard, ColorCodeGeneratorActivity::class.java)
        // Each progress change calls back into the generator, so the code is current after the
        // last one: 255, 128 and 10 are FF, 80 and 0A.
        tool.findViewById<SeekBar>(R.id.red).progress = 255
        tool.findViewById<SeekBar>(R.id.green).progress = 128
        tool.findViewById<SeekBar>(R.id.blue).progress = 10
        assertEquals("#FF800A", tool.findViewById<TextView>(R.id.colorCode).text.toString())
        // The swatch colour carries full alpha, as Color.rgb sets it.
        assertEquals(0xFFFF800A.toInt(), (tool.findViewById<View>(R.id.swatch).background as ColorDrawable).color)
    }

    @Test fun developerOptions() =
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, clickOnDashboard(R.id.devOptionTextView).nextStarted()!!.action)

    @Test fun overlayPermission() =
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, clickOnDashboard(R.id.overlayPermissionTextView).nextStarted()!!.action)

    @Test fun batteryUsage() =
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, clickOnDashboard(R.id.batterySettingTextView).nextStarted()!!.action)

    @Test fun unsupportedSettingShowsToast() {
        refuseUnhandledIntents()
        // Each of the three shortcuts must fall back to the same toast. The toast log is cleared
        // on each pass so an earlier toast cannot satisfy the check.
        for (id in listOf(R.id.devOptionTextView, R.id.overlayPermissionTextView, R.id.batterySettingTextView)) {
            ShadowToast.reset()
            clickOnDashboard(id)
            assertEquals("This Setting is not supported on your device.", ShadowToast.getTextOfLatestToast())
        }
    }

    private fun openCodes() = follow(clickOnDashboard(R.id.sec_tv), UssdCodeActivity::class.java)

    @Test fun secretCodeOpensTheDialer() {
        val codes = openCodes()
        // This button does not dial directly: it first shows an information dialog with the code,
        // and only the dialog's positive button starts the dialer.
        codes.findViewById<ImageView>(R.id.call9).performClick()
        val dialog = shownAlert()!!
        assertEquals("Information", alertTitle(dialog))
        assertEquals("Open dialer and dial *#*#2664#*#*", alertMessage(dialog))
        press(dialog, DialogInterface.BUTTON_POSITIVE)
        assertEquals(Intent.ACTION_DIAL, codes.nextStarted()!!.action)
    }

    @Test fun testingSettingsOrItsCode() {
        var codes = openCodes()
        codes.findViewById<ImageView>(R.id.ussd_call2).performClick()
        // While unresolved intents are allowed, the button opens the testing settings screen by
        // its class name.
        assertEquals("com.android.settings.TestingSettings", codes.nextStarted()!!.component!!.className)
        refuseUnhandledIntents()
        // Once that screen cannot be resolved, the same button falls back to the dialog with the
        // dialer code.
        codes.findViewById<ImageView>(R.id.ussd_call2).performClick()
        assertEquals("Open dialer and dial *#*#4636#*#*", alertMessage(shownAlert()!!))
    }

    @Test fun settingsShowsTheVersion() {
        val dashboard = launchApp()
        shadowOf(dashboard).clickMenuItem(R.id.settings)
        val settings = follow(dashboard, SettingActivity::class.java)
        assertEquals("Settings", settings.supportActionBar!!.title.toString())
        // The text is "Version " plus the build's version name, so this expects version name 3.0.
        assertEquals("Version 3.0", settings.findViewById<TextView>(R.id.version).text.toString())
    }

    @Test fun backAndUpCloseEveryScreen() {
        val app = RuntimeEnvironment.getApplication()
        // One set of extras carries the keys the screens read, so each screen can be built
        // directly; Intent(extras) gives each run its own copy.
        val extras = Intent().putExtra("FROM", "B").putExtra("TECH", "PHP").putExtra("FROM2", "B").putExtra("TECH2", "PHP").putExtra("POS", "0")
        for (type in listOf(DashboardActivity::class.java, TechnologySelectionActivity::class.java, ListActivity::class.java,
                SnippetWebActivity::class.java, UssdCodeActivity::class.java, SettingActivity::class.java,
                ColorCodeGeneratorActivity::class.java, DeviceDetails::class.java)) {
            for (up in listOf(true, false)) {
                val screen: Activity = Robolectric.buildActivity(type, Intent(extras).setClass(app, type)).setup().get()
                // Up is the toolbar home item, which the shown activities route to onBackPressed,
                // so both paths must finish the screen and set the leave animation as the exit
                // transition.
                if (up) shadowOf(screen).clickMenuItem(android.R.id.home) else screen.onBackPressed()
                assertTrue(type.simpleName + " up=" + up, screen.isFinishing)
                assertEquals(type.simpleName, R.anim.leave_anim, shadowOf(screen).pendingTransitionExitAnimationResourceId)
            }
        }
    }
}
