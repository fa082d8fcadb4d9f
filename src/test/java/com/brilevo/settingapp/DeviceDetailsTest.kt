/*
 * Checks the device details flow under Robolectric: the dashboard's permission request, the
 * pager's five titles and the values each page shows for shadowed system services. Most tests go
 * through openPage. It grants permissions, launches the app from its launch intent, clicks the
 * dashboard's device entry and starts the requested DeviceDetails. It then switches the pager and
 * idles the main looper. System values are set on shadows before openPage, and the network test
 * opens the page again after changing them.
 */
package com.brilevo.settingapp

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.brilevo.settingapp.tools.DeviceDetails
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.Locale

/** Device details and its five fragments. */
@RunWith(RobolectricTestRunner::class)
class DeviceDetailsTest {
    /**
     * A getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The four permissions openPage grants by default, in the order the dashboard must request
     * them.
     */
    private val all = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA)
    /**
     * A shadow of the telephony manager, fetched anew on each use; the device, network and signal
     * tests write their values through it.
     */
    private val phone get() = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)

    /** Grants [granted], clicks Device Details on the dashboard and shows the fragment at [page]. */
    private fun openPage(page: Int, vararg granted: String = all): DeviceDetails {
        // Granted before launch, so the dashboard finds them already held.
        shadowOf(app).grantPermissions(*granted)
        val dashboard = launchApp()
        dashboard.findViewById<TextView>(R.id.device_tv).performClick()
        val details = follow(dashboard, DeviceDetails::class.java)
        // Page indexes follow the adapter's titles: 0 Device, 1 OS, 2 Display, 3 Network, 4
        // Camera.
        details.findViewById<ViewPager>(R.id.pager).currentItem = page
        // Runs the pending main-looper work so the chosen page exists before its texts are read.
        idle()
        return details
    }

    private fun DeviceDetails.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun missingPermissionRequestsAllFour() {
        // Only two of the four permissions are granted, yet the request must list all four.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)
        val dashboard = launchApp()
        dashboard.findViewById<TextView>(R.id.device_tv).performClick()
        val request = shadowOf(dashboard).lastRequestedPermission
        assertEquals(1234, request.requestCode)
        assertArrayEquals(all, request.requestedPermissions)
        // The first started intent is the system permission request; the null after it shows that
        // DeviceDetails was not started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dashboard.nextStarted()!!.action)
        assertNull(dashboard.nextStarted())
    }

    @Test fun grantedOpensTheFivePages() {
        // Opening page 0 needs all permissions; the titles are then read from the adapter for
        // every position.
        val pager = openPage(0).findViewById<ViewPager>(R.id.pager)
        assertEquals(listOf("Device", "OS", "Display", "Network", "Camera"),
            (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
    }

    @Test fun deviceFragment() {
        ShadowBuild.setManufacturer("Acme")
        ShadowBuild.setModel("Phone X")
        phone.setDeviceId("356938035643809")
        val page = openPage(0)
        assertEquals("Acme", page.text(R.id.manufacture_tv))
        assertEquals("Phone X", page.text(R.id.model_tv))
        assertEquals("356938035643809", page.text(R.id.imei_tv))
        // Revoked later in the system settings: the screen comes back without it.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE)
        // Built directly rather than through the dashboard, so no permission request comes first
        // and the IMEI row shows the denial text.
        val restored = Robolectric.buildActivity(DeviceDetails::class.java).setup().get()
        assertEquals("Permission not Granted", restored.text(R.id.imei_tv))
    }

    @Test fun osFragment() {
        ShadowBuild.setVersionRelease("15")
        val page = openPage(1)
        assertEquals("15", page.text(R.id.osversion_tv))
        // The SDK figure is compared with whatever Build.VERSION.SDK_INT the run uses, while only
        // the release string is set.
        assertEquals("" + Build.VERSION.SDK_INT, page.text(R.id.sdk_tv))
        assertEquals("VANILLA_ICE_CREAM", page.text(R.id.osname_tv))
        assertEquals("Linux", page.text(R.id.kernel_tv))
        assertEquals(true, page.text(R.id.kernel_ver_tv).startsWith("Linux "))
    }

    /**
     * The qualifiers fix a 360x640 dp screen at xhdpi, which is 2 pixels per dp: 720x1280 pixels
     * at 320 dpi. The diagonal, sqrt(720² + 1280²), is about 1468.6 pixels, and 1468.6 / 320 gives
     * the 4.59 inches expected.
     */
    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun displayFragment() {
        val page = openPage(2)
        assertEquals("720x1280 Pixel", page.text(R.id.screenReso_tv))
        assertEquals("4.59 Inches", page.text(R.id.screensize_tv))
        assertEquals("320 dpi", page.text(R.id.screenDen_tv))
        assertEquals("60.00 Hz", page.text(R.id.refreshrate_tv))
    }

    @Test fun networkFragment() {
        phone.setNetworkOperatorName("Acme Mobile")
        phone.setIsNetworkRoaming(true)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A connected network of the mobile type, for the mobile data text.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        var page = openPage(3)
        assertEquals("Acme Mobile", page.text(R.id.sim_operator_tv))
        assertEquals("Network in Roming", page.text(R.id.roaming_tv))
        assertEquals("Mobile Data Connected", page.text(R.id.connected_tv))
        // The expected address is the host's first non-loopback IPv4 address, so the expectation
        // follows the machine running the test.
        val ip = java.net.NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is java.net.Inet4Address }?.hostAddress ?: ""
        assertEquals(ip, page.text(R.id.ipaddress_tv))

        // The second pass clears the operator, turns roaming off and switches to Wi-Fi to reach
        // the other texts.
        phone.setNetworkOperatorName("")
        phone.setIsNetworkRoaming(false)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Opened again so the changed values are shown.
        page = openPage(3)
        assertEquals("SIM CARD MISSING", page.text(R.id.sim_operator_tv))
        assertEquals("No Roming", page.text(R.id.roaming_tv))
        assertEquals("Wifi Connected", page.text(R.id.connected_tv))
        // No active network at all gives the third connection text.
        shadowOf(cm).setActiveNetworkInfo(null)
        assertEquals("Not Connected", openPage(3).text(R.id.connected_tv))
    }

    /**
     * Replaces the reported signal with a SignalStrength whose GSM reading is asu, then idles so
     * the update reaches the page.
     */
    private fun signal(asu: Int) {
        phone.setSignalStrength(object : SignalStrength() {
            override fun getGsmSignalStrength() = asu
        })
        idle()
    }

    @Test fun signalBands() {
        val page = openPage(3)
        // The pairs pin the band edges: 20 reads as average and 19 as weak, so the border between
        // those bands lies between them, and 99 reads as Unknown.
        for ((asu, band) in listOf(31 to "Good ( 31 )", 20 to "Avarage ( 20 )", 19 to "Weak ( 19 )", 3 to "Very weak ( 3 )",
                99 to "Unknown")) {
            signal(asu)
            assertEquals(band, page.text(R.id.sigstrength_tv))
        }
        // Leaving the page destroys its view: that view gets no more updates; coming back listens again.
        val left = page.findViewById<TextView>(R.id.sigstrength_tv)
        page.findViewById<ViewPager>(R.id.pager).currentItem = 0
        idle()
        // A reading sent while page 3 is away must not reach the old view, which still holds the
        // Unknown set by the 99 reading.
        signal(31)
        assertEquals("Unknown", left.text.toString())
        page.findViewById<ViewPager>(R.id.pager).currentItem = 3
        idle()
        // After returning, the fresh view shows the new reading; 25 falls in the same band as 20.
        signal(25)
        assertEquals("Avarage ( 25 )", page.text(R.id.sigstrength_tv))
    }

    /** Gives camera [id] the sizes, focal length and zoom that its parameters report. */
    private fun setUp(id: Int, pictures: String, videos: String, focal: String, maxZoom: String?) {
        // Opens camera id so its parameters can be changed; it is released at the end, before the
        // page opens it.
        val camera = Camera.open(id)
        val parameters = camera.parameters
        parameters.set("picture-size-values", pictures)
        parameters.set("video-size-values", videos)
        parameters.set("focal-length", focal)
        // Zoom support is "true" only when a max zoom is given; the front camera passes null and
        // so reports no zoom.
        parameters.set("zoom-supported", (maxZoom != null).toString())
        if (maxZoom != null) parameters.set("max-zoom", maxZoom)
        camera.parameters = parameters
        camera.release()
    }

    @Test fun cameraFragment() {
        // Camera 0 faces back and camera 1 front; the page's B and F rows follow this facing.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        setUp(0, "4000x3000,1920x1080", "3840x2160,1920x1080", "4.5", "8")
        // The front picture sizes are unsorted, with 2560x1920 after 1280x720, so the page must
        // pick the largest rather than the first.
        setUp(1, "1280x720,2560x1920", "1280x720", "2.2", null)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        var page = openPage(4)
        // The expected megapixels equal the largest picture's pixel count divided by 1,024,000:
        // 4000x3000 gives 11.72 and 2560x1920 gives 4.8.
        assertEquals(listOf("11.72 MP", "Yes", "Yes", "8", "4.5 mm", "4000x3000", "3840x2160"),
            listOf(R.id.resolB_tv, R.id.flashB_tv, R.id.zoomB_tv, R.id.zoomvalueB_tv, R.id.focalB_tv, R.id.maxResoImageB_tv, R.id.maxResoVidB_tv).map { page.text(it) })
        // The front list has no flash entry; without zoom it shows No, with a dash for the zoom
        // value.
        assertEquals(listOf("4.8 MP", "No", "-", "2.2 mm", "2560x1920", "1280x720"),
            listOf(R.id.resolF_tv, R.id.zoomF_tv, R.id.zoomvalueF_tv, R.id.focalF_tv, R.id.maxResoImageF_tv, R.id.maxResoVidF_tv).map { page.text(it) })
        // A comma as the decimal separator still gives the real resolutions.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            // Reopened under the German locale, and the expected texts are the same as under the
            // default locale.
            page = openPage(4)
            assertEquals("11.72 MP", page.text(R.id.resolB_tv))
            assertEquals("4.8 MP", page.text(R.id.resolF_tv))
        } finally {
            // Restores the locale even when an assertion fails, so later tests keep their
            // formatting.
            Locale.setDefault(locale)
        }
        // With no camera info left, both facings are missing and the detail rows show a dash.
        ShadowCamera.clearCameraInfo()
        page = openPage(4)
        assertEquals("No Back Camera", page.text(R.id.resolB_tv))
        assertEquals("No Front Camera", page.text(R.id.resolF_tv))
        assertEquals("-", page.text(R.id.maxResoImageB_tv))
    }
}
