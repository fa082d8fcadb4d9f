/*
 * Drives the knowledge screens under Robolectric. The dashboard's Basics or Snippets button opens
 * the technology selection, a technology button opens the topic list, and a row opens the web
 * page. Each step is followed by starting the intent the previous screen sent. Network state is
 * set through ConnectivityManager's shadow, because an offline row click must show a toast and
 * open nothing.
 */
package com.brilevo.settingapp

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.webkit.WebView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.brilevo.settingapp.knowledgeActivity.ListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** Basics and Code snippets, from the dashboard to the topic's page. */
@RunWith(RobolectricTestRunner::class)
class KnowledgeTest {
    /**
     * Offline means no active network at all, which Connectivity.isConnected reads as not
     * connected; online is a connected Wi-Fi network.
     */
    private fun online(connected: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(if (!connected) null else ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    /** Dashboard button, then technology button: the list of that technology's titles. */
    private fun openList(moduleButton: Int, techButton: Int, heading: String): ListActivity {
        val dashboard = launchApp()
        dashboard.findViewById<Button>(moduleButton).performClick()
        val selection = follow(dashboard, TechnologySelectionActivity::class.java)
        // Checks the selection screen's heading first, so a wrong module button fails here rather
        // than at the list.
        assertEquals(heading, selection.findViewById<TextView>(R.id.titleText).text)
        selection.findViewById<Button>(techButton).performClick()
        return follow(selection, ListActivity::class.java)
    }

    private fun ListActivity.rows(): List<String> {
        val list = findViewById<ListView>(R.id.listview)
        // Reads every row from the adapter rather than from views, so rows off screen count too.
        return (0 until list.adapter.count).map { list.adapter.getItem(it) as String }
    }

    private fun openRow(list: ListActivity, row: Int): SnippetWebActivity {
        val view = list.findViewById<ListView>(R.id.listview)
        // A null view is enough; the position and the id are both the row index.
        view.performItemClick(null, row, row.toLong())
        return follow(list, SnippetWebActivity::class.java)
    }

    private fun loadedUrl(page: SnippetWebActivity) = shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @Test fun basicsOpenTheTopicPage() {
        online(true)
        val list = openList(R.id.codeBasicButton, R.id.tech6, "Development Basics")
        assertEquals("Basic Topics", list.supportActionBar!!.title.toString())
        // The sixth technology button gives 13 basic topics, with the Python applications topic at
        // row 1.
        assertEquals(13, list.rows().size)
        assertEquals("Applications of Python", list.rows()[1])
        val page = openRow(list, 1)
        assertEquals("Basics", page.supportActionBar!!.title.toString())
        assertEquals("http://tutorials.example/settingapp/languages/python/basic/python_Application.html", loadedUrl(page))
    }

    @Test fun snippetsOpenTheSnippetPage() {
        online(true)
        val list = openList(R.id.codeSnippetButton, R.id.tech2, "Code Snippets")
        assertEquals("Snippet Topics", list.supportActionBar!!.title.toString())
        assertEquals(listOf("Alert Dialog", "Check Internet Connectivity", "Set Custom Font", "Send Email",
            "WebView Load URL", "Traversing a Map/List", "Try/Catch Expression"), list.rows())
        // Row 6 is the last of the seven snippets, the try/catch one.
        val page = openRow(list, 6)
        assertEquals("Code Snippet", page.supportActionBar!!.title.toString())
        assertEquals("http://www.tutorials.example/settingapp/kotlin/code/trycatch.html", loadedUrl(page))
    }

    @Test fun offlineRowShowsToastAndOpensNothing() {
        val list = openList(R.id.codeBasicButton, R.id.tech1, "Development Basics")
        // Goes offline only after the list is shown, so the check must happen on the click itself.
        online(false)
        list.findViewById<ListView>(R.id.listview).performItemClick(null, 0, 0)
        assertEquals("Internet Connection Is Required", ShadowToast.getTextOfLatestToast())
        assertNull(list.nextStarted())
    }

    @Test fun unknownOrMissingTechShowsSelectionToast() {
        // One intent names an unknown technology and the other names none; both must fail the same
        // way.
        for (intent in listOf(Intent().putExtra("FROM", "B").putExtra("TECH", "COBOL"), Intent().putExtra("FROM", "C"))) {
            // Cleared on each pass so the toast checked comes from this launch.
            ShadowToast.reset()
            val list = Robolectric.buildActivity(ListActivity::class.java,
                intent.setClass(RuntimeEnvironment.getApplication(), ListActivity::class.java)).setup().get()
            assertEquals("SOMETHING WENT WRONG IN SELECTION!!", ShadowToast.getTextOfLatestToast())
            // No adapter is set, so the list stays empty.
            assertNull(list.findViewById<ListView>(R.id.listview).adapter)
        }
    }
}
