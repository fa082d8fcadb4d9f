/*
 * Checks the start of the app: the privacy policy dialog on first launch, agreeing to or declining
 * it, and the update check against a local HTTPS server from AppDetailsServer. serve writes a
 * version and an update message into a temporary properties file for that server. agreed stores a
 * policy answer so the launch goes straight to the check. Results of the check are posted from
 * other threads, so waitUntil runs the main looper until the dialog, log or toast appears.
 */
package com.brilevo.settingapp

import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import appservices.AppDetailsServer
import com.sun.net.httpserver.HttpsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.nio.file.Paths

/** The start, the privacy policy and the update check against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Gives each test a fresh folder for the properties file, removed afterwards.
     */
    @get:Rule val folder = TemporaryFolder()
    private var server: HttpsServer? = null

    private fun serve(version: Int) {
        val apps = folder.newFile("apps.properties")
        // Url1 holds the text shown as the update dialog's message.
        apps.writeText("settingApp.version=$version\nsettingApp.Url1=Version \"3.1\" is out\n")
        // Serves the file on port 443 with the key store from target.
        server = AppDetailsServer.start(443, apps.toPath(), Paths.get("target/appservices.p12"))
    }

    /**
     * Stops the server only when one was started; the elvis gives Unit when none was.
     */
    @After fun stop() = server?.stop(0) ?: Unit

    /**
     * With a policy answer stored, the dialog is skipped and the update check runs at launch.
     */
    private fun agreed() = ApplicationClass.preferences!!.edit().putString("policy", "0").commit()

    /**
     * Only a showing alert titled Update Available counts, so the policy dialog never matches.
     */
    private fun updateDialog() = shownAlert()?.takeIf { alertTitle(it) == "Update Available" }

    @Test fun firstLaunchShowsDashboardUnderPolicyDialog() {
        val dashboard = launchApp()
        assertTrue(RuntimeEnvironment.getApplication() is ApplicationClass)
        assertEquals("Dashboard", dashboard.supportActionBar!!.title.toString())
        assertEquals("Development Basics", dashboard.findViewById<android.widget.Button>(R.id.codeBasicButton).text)
        val policy = shownAlert()!!
        assertEquals("Privacy Policy", alertTitle(policy))
        // The policy text is a WebView inside the dialog, found by a depth-first search.
        val web = findWebView(policy.window!!.decorView)!!
        assertEquals("https://www.appservices.example/Policy/settingApp.html", shadowOf(web).lastLoadedUrl)
    }

    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test fun agreeStoresPolicyAndRunsTheCheck() {
        serve(21)
        launchApp()
        // The positive button stores the answer and then runs the update check, so the update
        // dialog follows.
        press(shownAlert()!!, DialogInterface.BUTTON_POSITIVE)
        assertTrue(ApplicationClass.preferences!!.contains("policy"))
        waitUntil { updateDialog() != null }
    }

    @Test fun disagreeClosesAndStoresNothing() {
        val dashboard = launchApp()
        // The neutral button declines: it closes the dashboard and leaves the preference unset.
        press(shownAlert()!!, DialogInterface.BUTTON_NEUTRAL)
        assertTrue(dashboard.isFinishing)
        assertFalse(ApplicationClass.preferences!!.contains("policy"))
    }

    @Test fun newerVersionOffersTheUpdate() {
        // Serving 21 offers an update, while serving 20 in sameVersionShowsNothing offers none.
        serve(21)
        agreed()
        val dashboard = launchApp()
        waitUntil { updateDialog() != null }
        val dialog = updateDialog()!!
        assertEquals("Version \"3.1\" is out", alertMessage(dialog))
        press(dialog, DialogInterface.BUTTON_POSITIVE)
        val market = dashboard.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=com.brilevo.settingapp", market.dataString)
    }

    @Test fun withoutAStoreUpdateOpensTheWebPage() {
        serve(21)
        agreed()
        val dashboard = launchApp()
        // From here on, the store scheme cannot be resolved. The update button must then fall back
        // to the web page, which is the one intent given a resolver below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        waitUntil { updateDialog() != null }
        shadowOf(dashboard.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.brilevo.settingapp")),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "web"; name = "Browser" } })
        press(updateDialog()!!, DialogInterface.BUTTON_POSITIVE)
        assertEquals("https://play.google.com/store/apps/details?id=com.brilevo.settingapp", dashboard.nextStarted()!!.dataString)
    }

    @Test fun sameVersionShowsNothing() {
        serve(20)
        agreed()
        launchApp()
        // The response log tag shows that the answer arrived; idling afterwards lets any dialog or
        // toast it posts appear before the null checks.
        waitUntil { ShadowLog.getLogsForTag("response>> ").isNotEmpty() }
        idle()
        assertNull(updateDialog())
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test fun noServerShowsTheInternetToast() {
        // No server is started, so the request fails and the internet toast is shown.
        agreed()
        launchApp()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Please make sure you connected to internet", ShadowToast.getTextOfLatestToast())
    }
}
