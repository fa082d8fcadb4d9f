/*
 * Shows one tutorial or code-snippet web page inside a WebView, chosen by three string extras on
 * the launching Intent. onCreate loads a banner ad and sets up the WebView. It then uses "FROM2"
 * to choose between the basic-page family and the snippet family, "TECH2" to choose one of six
 * technologies, and "POS" to choose the page within that technology's table. Each of the twelve
 * private lookup functions maps a position string to a fixed page address and returns the string
 * "0" when nothing matches. The inner WebViewClient keeps followed links in the same view and
 * hides the loading view when a page finishes, while back and the toolbar home button share one
 * exit path that ends with a Utils animation call.
 */
package com.brilevo.settingapp

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.brilevo.settingapp.utils.Utils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Nothing is saved to or restored from savedInstanceState, so a recreated activity rebuilds
 * everything from the same Intent extras and loads the chosen page again through onCreate.
 */
class SnippetWebActivity : AppCompatActivity() {

    /**
     * Kept as a nullable field so the lookup can be assigned in onCreate; after loadAd, nothing
     * else in this class reads it.
     */
    var mAdView: AdView? = null
    /**
     * The "0" initializer never reaches a lookup, because onCreate replaces it with the POS extra
     * before any URL is built. That extra is null when absent, and a null position matches no
     * branch in any lookup, so it ends in the same "0" result as an unknown value.
     */
    var position: String?="0"
    /**
     * Read later by MyBrowser.onPageFinished, not only in onCreate. It therefore has to be
     * assigned before the first loadUrl call, which the step order in onCreate keeps.
     */
    var loadingView: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every findViewById call below looks up views in this layout, so the content view has to
        // be set before any of them run.
        setContentView(R.layout.activity_snippet_web)
        val webView = findViewById<WebView>(R.id.webView)
        // A generic title is set first. Both branches below call the same helper again after this,
        // with either the basic title or the snippet title.
        Utils(this).setTitleAndToolBarColor(getString(R.string.technology_title),supportActionBar)

        mAdView = findViewById(R.id.adView)
        // The request is built with no extra options. Ad loading runs on its own and does not wait
        // for, or block, the page load further down.
        val adRequest = AdRequest.Builder().build()
        // The ?. call skips loading when the layout has no view with this id.
        mAdView?.loadAd(adRequest)
        // Assigned here, ahead of every loadUrl call, so that the client's onPageFinished has a
        // view to hide.
        loadingView = findViewById(R.id.loading)
        // Positions are compared later as exact strings, not numbers. For example, "3" matches a
        // branch but "03" or " 3" does not, and falls through to "0".
        position = intent?.getStringExtra("POS")
        webView.settings.javaScriptEnabled = true
        // Scrollbars are drawn over the content, and with fading turned off they stay visible
        // instead of hiding after a scroll.
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.setScrollbarFadingEnabled(false)
        webView.settings.setSupportZoom(true)
        // The client is attached before any loadUrl call. This way the first page's onPageFinished
        // reaches MyBrowser and hides the loading view, and taps on links inside the page are
        // routed through it too.
        webView.webViewClient = MyBrowser()
        // Putting the literal on the left keeps the check null-tolerant. A missing FROM2, or any
        // value other than "B", takes the snippet branch instead of the basic one.
        if ("B" == intent?.getStringExtra("FROM2")) {
            // The basic-family title is applied on top of the generic title set earlier.
            Utils(this).setTitleAndToolBarColor(getString(R.string.webViewBasicTitle),supportActionBar)
            // TECH2 picks one of six basic tables. For example, FROM2 "B", TECH2 "PHP" and POS "4"
            // call getBasicPhpUrl("4"), which returns the fifth PHP basic page. An unknown or
            // missing TECH2 shows a toast and loads nothing, so onPageFinished never runs and the
            // loading view stays as the layout left it.
            when (intent?.getStringExtra("TECH2")) {
                "PYTHON" -> webView.loadUrl(getBasicPythonUrl(position))
                "ANDROIDJ" -> webView.loadUrl(getBasicAndroidJavaUrl(position))
                "IOS" -> webView.loadUrl(getBasicIosUrl(position))
                "HTML" -> webView.loadUrl(getBasicHtmlUrl(position))
                "PHP" -> webView.loadUrl(getBasicPhpUrl(position))
                "ANDROIDK" -> webView.loadUrl(getBasicAndroidKotlinUrl(position))
                else -> Toast.makeText(this, "SOMETHING WENT WRONG IN WEBPAGE", Toast.LENGTH_SHORT).show()
            }

        } else {
            // This branch also handles a null FROM2, so an Intent without that extra always lands
            // in the snippet family.
            Utils(this).setTitleAndToolBarColor(getString(R.string.webViewSnippetTitle),supportActionBar)
            // Uses the same six TECH2 keys as the basic branch, each mapped to that technology's
            // snippet table. For example, TECH2 "ANDROIDK" with POS "6" selects the last of the
            // seven Kotlin snippet pages. POS "7" matches nothing and yields "0", which is passed
            // to loadUrl unchanged.
            when (intent?.getStringExtra("TECH2")) {
                "PYTHON" -> webView.loadUrl(getSnippetPythonUrl(position))
                "ANDROIDJ" -> webView.loadUrl(getSnippetAndroidJavaUrl(position))
                "IOS" -> webView.loadUrl(getSnippetIosUrl(position))
                "HTML" -> webView.loadUrl(getSnippetHtmlUrl(position))
                "PHP" -> webView.loadUrl(getSnippetPhpUrl(position))
                "ANDROIDK" -> webView.loadUrl(getSnippetAndroidKotlinUrl(position))
                else -> Toast.makeText(this, "SOMETHING WENT WRONG IN WEBPAGE", Toast.LENGTH_SHORT).show()
            }
        }

    }
//------------------------------------START OF ANDROID BASIC WEB PAGES-----------------------------------------------------------

    private fun getBasicAndroidJavaUrl(position: String?): String {

        // "0" is the value returned for any position outside "0" to "12", including null. The
        // caller hands that string straight to loadUrl without checking it.
        var url="0"
        // Thirteen keys, "0" through "12", each assigning one page address. The first match wins,
        // and the when has no else branch, so unmatched input keeps the "0" set above.
        when (position) {
            "0" -> {
                url = "http://www.tutorials.example/settingapp/basic/whatAndroid.html"
            }
            "1" -> {
                url = "http://www.tutorials.example/settingapp/basic/versionHistory.html"
            }
            "2" -> {
                url = "http://www.tutorials.example/settingapp/basic/whyStudio.html"
            }
            "3" -> {
                url = "http://www.tutorials.example/settingapp/basic/studioShortcuts.html"
            }
            "4" -> {
                url = "http://www.tutorials.example/settingapp/basic/projectStructure.html"
            }
            "5" -> {
                url = "http://www.tutorials.example/settingapp/basic/projectFiles.html"
            }
            "6" -> {
                url = "http://www.tutorials.example/settingapp/basic/gradle.html"
            }
            "7" -> {
                url = "http://www.tutorials.example/settingapp/basic/anotomyApp.html"
            }
            "8" -> {
                url = "http://www.tutorials.example/settingapp/basic/androiComp.html"
            }
            "9" -> {
                url = "http://www.tutorials.example/settingapp/basic/androidAddComp.html"
            }
            "10" -> {
                url = "http://www.tutorials.example/settingapp/basic/activity_life.html"
            }
            "11" -> {
                url = "http://www.tutorials.example/settingapp/basic/fragment_life.html"
            }
            "12" -> {
                url = "http://www.tutorials.example/settingapp/basic/service_life.html"
            }
        }
        // Returns either one of the thirteen addresses or the untouched fallback; nothing here can
        // throw.
        return url
    }

    /**
     * Has six keys, "0" to "5". For example, POS "5" returns the last Kotlin basic page, while "6"
     * or null returns "0".
     */
    private fun getBasicAndroidKotlinUrl(position: String?): String {

        var url="0"
        // Branches are matched by String equality, so the position must be a plain decimal string
        // with no padding or whitespace.
        when (position) {
            "0" -> {
                url = "http://www.tutorials.example/settingapp/kotlin/basic/whatiskotlin.html"
            }
            "1" -> {
                url = "http://www.tutorials.example/settingapp/kotlin/basic/classobject.html"
            }
            "2" -> {
                url = "http://www.tutorials.example/settingapp/kotlin/basic/basictypes.html"
            }
            "3" -> {
                url = "http://www.tutorials.example/settingapp/kotlin/basic/extension.html"
            }
            "4" -> {
                url = "http://www.tutorials.example/settingapp/kotlin/basic/delegation.html"
            }
            "5" -> {
                url = "http://www.tutorials.example/settingapp/kotlin/basic/destructing.html"
            }
        }
        return url
    }
//------------------------------------END OF ANDROID BASIC WEB PAGES-----------------------------------------------------------

//------------------------------------START OF ANDROID SNIPPET WEB PAGES-----------------------------------------------------------

    private fun getSnippetAndroidJavaUrl(position: String?): String {
        // Starts with the same "0" fallback as every other lookup in this class.
        var url="0"

        // Has nineteen keys, "0" to "18", the largest Android table. POS "18" returns its last
        // page, and POS "19" falls through to "0".
        when (position) {
            "0" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/alertDialogs.html"
            }
            "1" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/audioManager.html"
            }
            "2" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/audioRecord.html"
            }
            "3" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/backpressExit.html"
            }
            "4" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/checkConnectionWiMo.html"
            }
            "5" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/checkInternet.html"
            }
            "6" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/checkisTab.html"
            }
            "7" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/clipboad.html"
            }
            "8" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/currentExeMethod.html"
            }
            "9" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/customFont.html"
            }
            "10" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/enableMultidex.html"
            }
            "11" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/loadUrlWebView.html"
            }
            "12" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/osDetails.html"
            }
            "13" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/pdfGeneration.html"
            }
            "14" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/preventScreen.html"
            }
            "15" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/runtimePermissions.html"
            }
            "16" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/saveUiState.html"
            }
            "17" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/sendEmail.html"
            }
            "18" -> {
                url = "http://www.tutorials.example/settingapp/code_snippets/sharedPref.html"
            }
        }

        // Callers cannot tell a real page from the fallback except by comparing against "0".
        return url
    }

    /**
     * Kotlin snippet lookup called from the snippet branch when TECH2 is "ANDROIDK".
     */
    private fun getSnippetAndroidKotlinUrl(position: String?): String {
        var url="0"

        // Has seven keys, "0" to "6"; any other position, or null, leaves "0" in place.
        when (position) {
            "0" -> {
                url = "http://www.tutorials.example/settingapp/kotlin/code/alert.html"
            }
            "1" -> {
                url = "http://www.tutorials.example/settingapp/kotlin/code/checkinternet.html"
            }
            "2" -> {
                url = "http://www.tutorials.example/settingapp/kotlin/code/customfont.html"
            }
            "3" -> {
                url = "http://www.tutorials.example/settingapp/kotlin/code/emailIntent.html"
            }
            "4" -> {
                url = "http://www.tutorials.example/settingapp/kotlin/code/loadweburl.html"
            }
            "5" -> {
                url = "http://www.tutorials.example/settingapp/kotlin/code/traversingmap.html"
            }
            "6" -> {
                url = "http://www.tutorials.example/settingapp/kotlin/code/trycatch.html"
            }
        }

        return url
    }


    /**
     * The default back handling runs first, and a new Utils instance then receives
     * showOutAnimation. Both the system back button and the toolbar home button reach this method,
     * so both get the same call.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Utils(this).showOutAnimation()
    }

    /**
     * Handles the toolbar up arrow, which appears when the action bar shows a home button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Treats home exactly like back, so the exit always goes through the same super call
            // and the Utils animation call.
            onBackPressed()
        }

        // The result comes from super even when the home item was handled above; this method does
        // not return true on its own.
        return super.onOptionsItemSelected(item)
    }

    //------------------------------------END OF ANDROID SNIPPET WEB PAGES-----------------------------------------------------------
//----------------------------------START OF IOS BASIC WEBPAGES-------------------------------------------------------------------------------------------
    private fun getBasicIosUrl(position: String?): String {
        // iOS basic lookup with ten keys, "0" to "9". For example, POS "9" is the last page, and
        // "10" falls back to "0".
        var url="0"
        // Same exact string matching as the Android tables; no branch takes a numeric range.
        when (position) {
            "0" -> {
                url = "http://www.tutorials.example/settingapp/ios/basic/whatiOS.html"
            }
            "1" -> {
                url = "http://www.tutorials.example/settingapp/ios/basic/iosSDKTools.html"
            }
            "2" -> {
                url = "http://www.tutorials.example/settingapp/ios/basic/swiftOverview.html"
            }
            "3" -> {
                url = "http://www.tutorials.example/settingapp/ios/basic/whySwift.html"
            }
            "4" -> {
                url = "http://www.tutorials.example/settingapp/ios/basic/testApp.html"

            }
            "5" -> {
                url = "http://www.tutorials.example/settingapp/ios/basic/basicOperator.html"
            }
            "6" -> {
                url = "http://www.tutorials.example/settingapp/ios/basic/constandAndVarialble.html"
            }
            "7" -> {
                url = "http://www.tutorials.example/settingapp/ios/basic/assertionsandPre.html"
            }
            "8" -> {
                url = "http://www.tutorials.example/settingapp/ios/basic/commentsPage.html"

            }
            "9" -> {
                url = "http://www.tutorials.example/settingapp/ios/basic/typeAliases.html"
            }
        }
        // Returns the chosen iOS basic address or "0".
        return url
    }

//----------------------------------END OF IOS BASIC WEBPAGES-------------------------------------------------------------------------------------------

    //----------------------------------START OF IOS SNIPPET WEB PAGES-------------------------------------------------------------------------------------------

    private fun getSnippetIosUrl(position: String?): String {
        // iOS snippet lookup, also with ten keys, "0" to "9", and the same "0" fallback for
        // anything else.
        var url="0"
        // Reached only from the snippet branch when TECH2 is "IOS".
        when (position) {
            "0" -> {
                url = "http://www.tutorials.example/settingapp/ios/code/deviceModel.html"
            }
            "1" -> {
                url = "http://www.tutorials.example/settingapp/ios/code/customizeUINavigation.html"

            }
            "2" -> {
                url = "http://www.tutorials.example/settingapp/ios/code/readWriteToFile.html"
            }
            "3" -> {
                url = "http://www.tutorials.example/settingapp/ios/code/explainDictionary.html"
            }
            "4" -> {
                url = "http://www.tutorials.example/settingapp/ios/code/uiWebView.html"
            }
            "5" -> {
                url = "http://www.tutorials.example/settingapp/ios/code/downloadFile.html"
            }
            "6" -> {
                url = "http://www.tutorials.example/settingapp/ios/code/createUISlider.html"
            }
            "7" -> {
                url = "http://www.tutorials.example/settingapp/ios/code/stringOperation.html"
            }
            "8" -> {
                url = "http://www.tutorials.example/settingapp/ios/code/arrayExp.html"
            }
            "9" -> {
                url = "http://www.tutorials.example/settingapp/ios/code/errorHandling.html"
            }
        }

        // Returns the chosen iOS snippet address or "0".
        return url
    }


//----------------------------------END OF IOS SNIPPET WEB PAGES-------------------------------------------------------------------------------------------

//----------------------------------START OF HTML BASIC WEB PAGES-------------------------------------------------------------------------------------------

    private fun getBasicHtmlUrl(position: String?): String {
        // HTML basic lookup with eight keys, "0" to "7". Its addresses, like the PHP and Python
        // ones, use the host without the www prefix that the Android and iOS tables use.
        var url="0"

            // POS "7" is the last HTML basic page; "8" or null returns "0".
            when (position) {
                "0" -> {
                    url = "http://tutorials.example/settingapp/languages/html/basic/introToHtml.html"
                }
                "1" -> {
                    url = "http://tutorials.example/settingapp/languages/html/basic/startwithHtml.html"
                }
                "2" -> {
                    url = "http://tutorials.example/settingapp/languages/html/basic/htmlComments.html"
                }
                "3" -> {
                    url = "http://tutorials.example/settingapp/languages/html/basic/htmlFormattingElements.html"
                }
                "4" -> {
                    url = "http://tutorials.example/settingapp/languages/html/basic/htmlResponsive.html"
                }

                "5" -> {
                    url = "http://tutorials.example/settingapp/languages/html/basic/htmlFormatting.html"
                }

                "6" -> {
                    url = "http://tutorials.example/settingapp/languages/html/basic/htmlForms.html"
                }

                "7" -> {
                    url = "http://tutorials.example/settingapp/languages/html/basic/htmlElements.html"
                }

            }
        // Returns the chosen HTML basic address or the fallback.
        return url
    }

//----------------------------------END OF HTML BASIC WEB PAGES-------------------------------------------------------------------------------------------

//----------------------------------START OF HTML SNIPPET WEB PAGES-------------------------------------------------------------------------------------------

    private fun getSnippetHtmlUrl(position: String?): String {
        // HTML snippet lookup with nine keys, "0" to "8", used when TECH2 is "HTML" outside the
        // basic family.
        var url="0"
        // The order of the branches does not matter, because each key is a distinct string and at
        // most one can match.
        when (position) {
            "0" -> {
                url = "http://tutorials.example/settingapp/languages/html/snippets/headings.html"
            }
            "1" -> {
                url = "http://tutorials.example/settingapp/languages/html/snippets/colorAndSize.html"

            }
            "2" -> {
                url = "http://tutorials.example/settingapp/languages/html/snippets/backgroundColor.html"
            }
            "3" -> {
                url = "http://tutorials.example/settingapp/languages/html/snippets/registrationForm.html"
            }
            "4" -> {
                url = "http://tutorials.example/settingapp/languages/html/snippets/dividerLine.html"
            }
            "5" -> {
                url = "http://tutorials.example/settingapp/languages/html/snippets/links.html"
            }
            "6" -> {
                url = "http://tutorials.example/settingapp/languages/html/snippets/openInNewTab.html"
            }
            "7" -> {
                url = "http://tutorials.example/settingapp/languages/html/snippets/paragraphs.html"
            }
            "8" -> {
                url = "http://tutorials.example/settingapp/languages/html/snippets/textAlignment.html"
            }
        }

        // Returns the chosen HTML snippet address or "0".
        return url
    }

//----------------------------------END OF HTML SNIPPET WEB PAGES-------------------------------------------------------------------------------------------

//----------------------------------START OF PHP BASIC WEB PAGES-------------------------------------------------------------------------------------------

    private fun getBasicPhpUrl(position: String?): String {
        // PHP basic lookup with twelve keys, "0" to "11". For example, POS "4" from the basic
        // branch gives its fifth entry, and "12" gives "0".
        var url="0"
        // Each branch only assigns url; the single return after the when serves both the matched
        // and the unmatched cases.
        when (position) {
            "0" -> {
                url = "http://tutorials.example/settingapp/languages/php/basic/whatisphpp.html"
            }
            "1" -> {
                url = "http://tutorials.example/settingapp/languages/php/basic/phpworks.html"

            }
            "2" -> {
                url = "http://tutorials.example/settingapp/languages/php/basic/whatisphp.html"
            }
            "3" -> {
                url = "http://tutorials.example/settingapp/languages/php/basic/phpadvantage.html"
            }
            "4" -> {
                url = "http://tutorials.example/settingapp/languages/php/basic/php_globle.html"
            }

            "5" -> {
                url = "http://tutorials.example/settingapp/languages/php/basic/php_operator.html"
            }

            "6" -> {
                url = "http://tutorials.example/settingapp/languages/php/basic/phpdatatype.html"
            }

            "7" -> {
                url = "http://tutorials.example/settingapp/languages/php/basic/phpsyntax.html"
            }
            "8" -> {
                url = "http://tutorials.example/settingapp/languages/php/basic/phpvariables.html"
            }
            "9" -> {
                url = "http://tutorials.example/settingapp/languages/php/basic/php_Arrayr.html"
            }
            "10" -> {
                url = "http://tutorials.example/settingapp/languages/php/basic/php_canstant.html"
            }
            "11" -> {
                url = "http://tutorials.example/settingapp/languages/php/basic/php_math.html"
            }
        }

        // Returns the chosen PHP basic address or the fallback.
        return url
    }

    //----------------------------------END OF PHP BASIC WEB PAGES-------------------------------------------------------------------------------------------

//----------------------------------START OF PHP SNIPPET WEB PAGES-------------------------------------------------------------------------------------------

    private fun getSnippetPhpUrl(position: String?): String {
        // PHP snippet lookup with eighteen keys, "0" to "17", the largest table outside the
        // Android snippets.
        var url="0"
        // POS "17" is the last PHP snippet page; "18" or a null POS returns "0".
        when (position) {
                "0" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_objects.html"
            }
            "1" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_replace_string.html"

            }
            "2" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_resources.html"
            }
            "3" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_reverse_string.html"
            }
            "4" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_arrays.html"
            }
            "5" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_calculate_length.html"
            }
            "6" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_case_sence.html"
            }
            "7" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_data_type.html"
            }
            "8" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_date.html"
            }
            "9" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_function.html"
            }
            "10" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_heloo_world.html"
            }
            "11" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_if_statement.html"
            }
            "12" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_incremen_Decrement.html"
            }
            "13" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_switch.html"
            }

            "14" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_variable.html"
            }
            "15" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_time.html"
            }
            "16" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_while.html"
            }
            "17" -> {
                url = "http://tutorials.example/settingapp/languages/php/snippets/php_null.html"
            }
        }

        // Returns the chosen PHP snippet address or "0".
        return url
    }
    //----------------------------------END OF PHP SNIPPET WEB PAGES-------------------------------------------------------------------------------------------

//----------------------------------START OF PYTHON BASIC WEB PAGES-------------------------------------------------------------------------------------------

    private fun getBasicPythonUrl(position: String?): String {
        // Python basic lookup with thirteen keys, "0" to "12", used when FROM2 is "B" and TECH2 is
        // "PYTHON".
        var url="0"

        // Any value past "12", or a missing POS, keeps the "0" assigned above.
        when (position) {
                "0" -> {
                url = "http://tutorials.example/settingapp/languages/python/basic/python_basic.html"
            }
            "1" -> {
                url = "http://tutorials.example/settingapp/languages/python/basic/python_Application.html"

            }
            "2" -> {
                url = "http://tutorials.example/settingapp/languages/python/basic/python_Advantages.html"
            }
            "3" -> {
                url = "http://tutorials.example/settingapp/languages/python/basic/python_Array.html"
            }
            "4" -> {
                url = "http://tutorials.example/settingapp/languages/python/basic/python_datatypes.html"
            }

            "5" -> {
                url = "http://tutorials.example/settingapp/languages/python/basic/python_class.html"
            }

            "6" -> {
                url = "http://tutorials.example/settingapp/languages/python/basic/python_exception.html"
            }

            "7" -> {
                url = "http://tutorials.example/settingapp/languages/python/basic/python_flow.html"
            }
            "8" -> {
                url = "http://tutorials.example/settingapp/languages/python/basic/python_function.html"
            }
            "9" -> {
                url = "http://tutorials.example/settingapp/languages/python/basic/python_indention.html"
            }
            "10" -> {
                url = "http://tutorials.example/settingapp/languages/python/basic/python_inheritance.html"
            }
            "11" -> {
                url = "http://tutorials.example/settingapp/languages/python/basic/python_list.html"
            }
            "12" -> {
                url = "http://tutorials.example/settingapp/languages/python/basic/python_operators.html"
            }
        }

        // Returns the chosen Python basic address or the fallback.
        return url
    }

//----------------------------------END OF PYTHON BASIC WEB PAGES-------------------------------------------------------------------------------------------

//----------------------------------START OF PYTHON SNIPPET WEB PAGES-------------------------------------------------------------------------------------------

    private fun getSnippetPythonUrl(position: String?): String {
        // Python snippet lookup, also with thirteen keys, "0" to "12". It is reached from the
        // snippet branch, including when FROM2 is absent.
        var url="0"
        // For example, POS "12" returns the last Python snippet page, and "13" returns "0".
        when (position) {
            "0" -> {
                url = "http://tutorials.example/settingapp/languages/python/snippets/addition.html"
            }
            "1" -> {
                url = "http://tutorials.example/settingapp/languages/python/snippets/area.html"

            }
            "2" -> {
                url = "http://tutorials.example/settingapp/languages/python/snippets/Factorial.html"
            }
            "3" -> {
                url = "http://tutorials.example/settingapp/languages/python/snippets/armstrongNum.html"
            }
            "4" -> {
                url = "http://tutorials.example/settingapp/languages/python/snippets/Calender.html"
            }

            "5" -> {
                url = "http://tutorials.example/settingapp/languages/python/snippets/Fibonaccil.html"
            }

            "6" -> {
                url = "http://tutorials.example/settingapp/languages/python/snippets/generateRand.html"
            }

            "7" -> {
                url = "http://tutorials.example/settingapp/languages/python/snippets/helloWorld.html"
            }
            "8" -> {
                url = "http://tutorials.example/settingapp/languages/python/snippets/leapyear.html"
            }
            "9" -> {
                url = "http://tutorials.example/settingapp/languages/python/snippets/oddeven.html"
            }
            "10" -> {
                url = "http://tutorials.example/settingapp/languages/python/snippets/primeNumber.html"
            }
            "11" -> {
                url = "http://tutorials.example/settingapp/languages/python/snippets/squareroot.html"
            }
            "12" -> {
                url = "http://tutorials.example/settingapp/languages/python/snippets/swap.html"
            }
        }

        // Returns the chosen Python snippet address or "0".
        return url
    }

//----------------------------------END OF PYTHON SNIPPET WEB PAGES-------------------------------------------------------------------------------------------
    private inner class MyBrowser : WebViewClient() {
        /**
         * Runs when the user follows a link inside a loaded page. Loading the URL into the same
         * view and returning true keeps navigation inside this WebView, instead of handing the URL
         * to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The URL is loaded exactly as received, with no filtering, so any link in a page
            // opens here.
            view.loadUrl(url)
            return true
        }

        /**
         * Runs after each page load ends, including loads started by links through
         * shouldOverrideUrlLoading. The loading view is only ever hidden here and never shown
         * again, so later navigations display no loading indicator.
         */
        override fun onPageFinished(view: WebView, url: String) {
            // The ?. call tolerates a layout without the loading view, since the field is nullable
            // and only assigned by findViewById in onCreate.
            loadingView?.visibility = View.GONE
        }
    }
}
