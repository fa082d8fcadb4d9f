/*
 * Shows a list of topic titles for one programming technology, drawn from either a basic set or a
 * snippet set, and opens a detail screen when a title is tapped. onCreate reads the FROM and TECH
 * extras, picks one of twelve hard-coded title lists and binds it to the ListView through
 * ListAdapterCode. A tap needs a network connection. If an interstitial ad loaded in onResume is
 * ready, it is shown first and navigation waits until the ad is dismissed or fails to show;
 * otherwise navigation happens at once. onListItemClick forwards the row position with the stored
 * FROM and TECH values, so only the row index, not its title, leaves this screen.
 */
package com.brilevo.settingapp.knowledgeActivity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.brilevo.settingapp.R
import com.brilevo.settingapp.SnippetWebActivity
import com.brilevo.settingapp.utils.Utils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class ListActivity : AppCompatActivity(){

    /**
     * Banner ad view, looked up and given its request in onCreate.
     */
    var mAdView: AdView? = null
   /**
    * Copy of the FROM extra, kept so onListItemClick can pass it on as FROM2; null when the extra
    * is missing.
    */
   var fromFlag:String?=null
    /**
     * Copy of the TECH extra, passed on as TECH2. It is stored even when it matched no list.
     */
    var techFlag:String?=null
    /**
     * Holds a loaded interstitial. It is null before onResume's load finishes, after a failed load
     * and once an ad has been shown, and each tap checks it to decide whether to show an ad or
     * navigate directly.
     */
    var mInterstitialAd : InterstitialAd?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        Utils(this).setTitleAndToolBarColor(getString(R.string.dashboard_title), supportActionBar)
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView?.loadAd(adRequest)
        fromFlag= intent?.getStringExtra("FROM")
        techFlag =intent?.getStringExtra("TECH")
        // Only the exact value "B" selects the basic lists. A missing FROM extra or any other
        // value falls through to the snippet branch below.
        if (intent?.getStringExtra("FROM")?.equals("B") == true) {
            Utils(this).setTitleAndToolBarColor(getString(R.string.developmentBasicSelection),supportActionBar)
            val techType=  intent?.getStringExtra("TECH")
            // A null TECH and an unmatched TECH end in the same toast. In both cases no adapter is
            // set, so the ListView stays empty.
            if (techType !=null){
            when (techType) {
                "PYTHON"->{
                    findViewById<ListView>(R.id.listview).adapter = ListAdapterCode(this, getBasicPythonList())
                }
                "ANDROIDJ"->{
                    findViewById<ListView>(R.id.listview).adapter = ListAdapterCode(this, getBasicAndroidJavaList())
                }
                "ANDROIDK"->{
                    findViewById<ListView>(R.id.listview).adapter = ListAdapterCode(this, getBasicAndroidKotlinList())
                }
                "IOS"->{
                    findViewById<ListView>(R.id.listview).adapter = ListAdapterCode(this, getBasicIosList())
                }
                "PHP"->{
                    findViewById<ListView>(R.id.listview).adapter = ListAdapterCode(this, getBasicPhpList())
                }
                "HTML"->{
                    findViewById<ListView>(R.id.listview).adapter = ListAdapterCode(this, getBasicHtmlList())
                }
                else ->{
                    Toast.makeText(this,"SOMETHING WENT WRONG IN SELECTION!!",Toast.LENGTH_SHORT).show()
                }
            }
            } else{
                Toast.makeText(this,"SOMETHING WENT WRONG IN SELECTION!!",Toast.LENGTH_SHORT).show()
            }
        } else {
            // Snippet branch: the same TECH keys as the basic branch, each mapped to its snippet
            // counterpart list.
            Utils(this).setTitleAndToolBarColor(getString(R.string.developmentSnippetSelection),supportActionBar)
            val techType=  intent?.getStringExtra("TECH")
            if (techType !=null){
                when (techType) {
                    "PYTHON"-> {
                        findViewById<ListView>(R.id.listview).adapter = ListAdapterCode(this, getSnippetPythonList())
                    }
                    "ANDROIDJ"-> {
                        findViewById<ListView>(R.id.listview).adapter = ListAdapterCode(this, getSnippetAndroidJavaList())
                    }
                    "ANDROIDK"->{
                        findViewById<ListView>(R.id.listview).adapter = ListAdapterCode(this, getSnippetAndroidKotlinList())
                    }
                    "IOS"-> {

                    findViewById<ListView>(R.id.listview).adapter = ListAdapterCode(this, getSnippetIosList())
                }
                    "PHP"-> {

                        findViewById<ListView>(R.id.listview).adapter = ListAdapterCode(this, getSnippetPhpList())
                    }
                    "HTML"->{
                        findViewById<ListView>(R.id.listview).adapter = ListAdapterCode(this, getSnippetHtmlList())
                    }
                    else ->{
                        Toast.makeText(this,"SOMETHING WENT WRONG IN SELECTION!!",Toast.LENGTH_SHORT).show()
                    }
                }
            } else{
                Toast.makeText(this,"SOMETHING WENT WRONG IN SELECTION!!",Toast.LENGTH_SHORT).show()
            }
        }


    // The click listener is attached whether or not an adapter was set above.
    findViewById<ListView>(R.id.listview).setOnItemClickListener(object : AdapterView.OnItemClickListener {

            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // The connectivity check comes before anything else, so an offline tap neither
                // shows an ad nor navigates.
                if (checkInternet()) {

                    // The callback is set again on every tap so that it captures this tap's
                    // position. The safe call means nothing is set when no ad is loaded.
                    mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {


                        // Navigation is deferred until the user closes the ad, so the detail
                        // screen opens behind nothing.
                        override fun onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            onListItemClick(position.toString())
                        }

                        // A failed show still navigates, so the tap is never lost.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when fullscreen content failed to show.
                            onListItemClick(position.toString())
                        }

                        // Clearing the reference stops one ad from being shown twice. Until
                        // onResume loads another, taps go straight to onListItemClick.
                        override fun onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.

                            mInterstitialAd = null
                        }

                    }

                    // Ready ad: show it and let the callback above navigate. Otherwise navigate
                    // now.
                    if (mInterstitialAd != null) {
                        mInterstitialAd?.show(this@ListActivity)
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.")
                        onListItemClick(position.toString())
                    }
                } else {
                    // Offline taps end here with only this message.
                    Toast.makeText(this@ListActivity,"Internet Connection Is Required",Toast.LENGTH_LONG).show()
                }
            }

        }

    )

    }
    /**
     * Returns true only when an active network exists and reports itself connected. A null active
     * network counts as offline.
     */
    fun checkInternet(): Boolean {
        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = cm.activeNetworkInfo
        // if no network is available networkInfo will be null otherwise check if we are connected
        return (activeNetwork != null && activeNetwork.isConnected)
    }
    /**
     * Position arrives as text. Tapping the third row sends "2", because ListView positions start
     * at 0.
     */
    fun onListItemClick(position: String) {
        val intent2 = Intent(this, SnippetWebActivity::class.java)
        // The extra keys POS, FROM2 and TECH2 differ from the FROM and TECH keys this screen
        // reads.
        intent2.putExtra("POS", position)
        intent2.putExtra("FROM2", fromFlag)
        intent2.putExtra("TECH2", techFlag)
        startActivity(intent2)

        // Called right after startActivity, paired with showOutAnimation in onBackPressed.
        Utils(this).showInAnimation()
    }

    /**
     * Each getter builds a new list on every call. An entry's index is the POS value sent when it
     * is tapped, so inserting, removing or reordering entries changes the position each title
     * sends.
     */
    private fun getBasicAndroidJavaList(): List<String> {
        val idStrings: MutableList<String> = ArrayList()
        idStrings.add("What is Android ?")
        idStrings.add("Android Versions History")
        idStrings.add("Why to use Android Studio ?")
        idStrings.add("Android Studio Shortcuts")
        idStrings.add("Android Project Structure")
        idStrings.add("Android Project Files")
        idStrings.add("Gradle and build.gradle")
        idStrings.add("Anatomy of Android Application")
        idStrings.add("Android Applications Component")
        idStrings.add("Additional Applications Component")
        idStrings.add("Activity Lifecycle")
        idStrings.add("Fragment Lifecycle")
        idStrings.add("Service Lifecycle")
        return idStrings
    }

    private fun getBasicAndroidKotlinList():List<String> {
        val idStrings:MutableList<String> = ArrayList()
        idStrings.add("What is Kotlin?")
        idStrings.add("Kotlin Class & Object")
        idStrings.add("Kotlin Basic Types")
        idStrings.add("Kotlin Extension")
        idStrings.add("Kotlin Delegation")
        idStrings.add("Destructuring Declarations")
        return idStrings
    }

    private fun getBasicIosList(): List<String> {
        val idStrings: MutableList<String> = ArrayList()
        idStrings.add("What is iOS ?")
        idStrings.add("iOS SDK Tools")
        idStrings.add("Swift Overview")
        idStrings.add("Why Swift Over Objective C ?")
        idStrings.add("The Simulator and Devices")
        idStrings.add("Basic Operators")
        idStrings.add("Constants and Variables")
        idStrings.add("Assertions and Preconditions")
        idStrings.add("Comments")
        idStrings.add("Type Aliases")
        return idStrings
    }

    private fun getBasicPhpList():List<String>{
        val idStrings:MutableList<String> = ArrayList()
        idStrings.add("What is PHP")
        idStrings.add("How PHP Works?")
        idStrings.add("What is a PHP File?")
        idStrings.add("PHP Advantages")
        idStrings.add("PHP Global Variables")
        idStrings.add("PHP Operators")
        idStrings.add("PHP Data Types")
        idStrings.add("PHP Syntax")
        idStrings.add("PHP Variables")
        idStrings.add("PHP Arrays")
        idStrings.add("PHP Constant")
        idStrings.add("PHP Math")

        return idStrings
    }

    private fun getBasicHtmlList():List<String>{
        val idStrings:MutableList<String> = ArrayList()
        idStrings.add("Introduction to HTML")
        idStrings.add("First Webpage?")
        idStrings.add("HTML Comment")
        idStrings.add("HTML Formatting Elements")
        idStrings.add("HTML Responsive Web Design")
        idStrings.add("HTML Formatting")
        idStrings.add("HTML Forms")
        idStrings.add("HTML Elements")
        return idStrings
    }

    /**
     * Matched by the "PYTHON" key in the basic branch.
     */
    private fun getBasicPythonList():List<String>{
                val idStrings:MutableList<String> = ArrayList()
        idStrings.add("Why to Learn Python?")
        idStrings.add("Applications of Python")
        idStrings.add("Python Advantages")
        idStrings.add("Python Arrays")
        idStrings.add("Python data types")
        idStrings.add("Python Classes")
        idStrings.add("Exception Handling")
        idStrings.add("Flow control statements")
        idStrings.add("Functions")
        idStrings.add("Indentation in Python")
        idStrings.add("Inheritance in Python")
        idStrings.add("Python List")
        idStrings.add("Python Operator")
        return idStrings
    }

    /**
     * Matched by the "ANDROIDJ" key in the snippet branch. With 19 entries, positions here run
     * from 0 to 18.
     */
    private fun getSnippetAndroidJavaList():List<String>{
        val idStrings:MutableList<String> = ArrayList()
        idStrings.add("Alert Dialog")
        idStrings.add("Audio Manager")
        idStrings.add("Audio Recording")
        idStrings.add("Double Back press to Exit")
        idStrings.add("Check Network Wifi or Mobile Data")
        idStrings.add("Checking Network Connection")
        idStrings.add("Check Device is Tablet or Not")
        idStrings.add("Clipboard Copy-Paste")
        idStrings.add("Get Currently Executing Method")
        idStrings.add("Set Custom Font")
        idStrings.add("Enable Multidex Support")
        idStrings.add("Webview - Load Url")
        idStrings.add("Get Device & OS Details")
        idStrings.add("Generate PDF using iText")
        idStrings.add("Disable Taking ScreenShot")
        idStrings.add("Request Run Time Permissions")
        idStrings.add("Saving UI States")
        idStrings.add("Send Email Chooser Intent")
        idStrings.add("Use of Shared Preferences")
        return idStrings
    }

    private fun getSnippetAndroidKotlinList():List<String>{
        val idStrings:MutableList<String> = ArrayList()
        idStrings.add("Alert Dialog")
        idStrings.add("Check Internet Connectivity")
        idStrings.add("Set Custom Font")
        idStrings.add("Send Email")
        idStrings.add("WebView Load URL")
        idStrings.add("Traversing a Map/List")
        idStrings.add("Try/Catch Expression")

        return idStrings
    }

    private fun getSnippetIosList():List<String>{
        val idStrings:MutableList<String> = ArrayList()
        idStrings.add("Determine Current Device Model")
        idStrings.add("Customize UINavigationBar Appearance")
        idStrings.add("Read Write Text To File")
        idStrings.add("Dictionary in Swift")
        idStrings.add("Load Webpage Using NSURL")
        idStrings.add("Download File From Server URL")
        idStrings.add("Create UI Slider")
        idStrings.add("String Operation")
        idStrings.add("Create Array")
        idStrings.add("Error Handling")
        return idStrings
    }

    /**
     * Matched by the "PHP" key in the snippet branch. Entries are positional, so a title that
     * appears twice sends two different POS values.
     */
    private fun getSnippetPhpList():List<String>{
        val idStrings:MutableList<String> = ArrayList()
        idStrings.add("PHP objects")
        idStrings.add("PHP Replacing Text within a String")
        idStrings.add("PHP Resources")
        idStrings.add("PHP Reversing a String")
        idStrings.add("PHP Arrays")
        idStrings.add("PHP Calculate String Length")
        idStrings.add("PHP Case Sensitivity")
        idStrings.add("PHP Data Types")
        idStrings.add("PHP Date and Time")
        idStrings.add("PHP Create Function")
        idStrings.add("PHP Hello World Application")
        idStrings.add("PHP if Else Statement")
        idStrings.add("PHP Incrementing and Decrementing Operators")
        idStrings.add("PHP switch-case Statement")
        idStrings.add("PHP Variables")
        idStrings.add("PHP Date and Time")
        idStrings.add("PHP while Loop")
        idStrings.add("PHP NULL")

        return idStrings
    }

    private fun getSnippetHtmlList():List<String>{
        val idStrings:MutableList<String> = ArrayList()
        idStrings.add("HTML Headings")
        idStrings.add("HTML Color and Font")
        idStrings.add("HTML Background Color")
        idStrings.add("Create Registration Form")
        idStrings.add("HTML Devider Line")
        idStrings.add("HTML Link")
        idStrings.add("HTML Open Link in New Tab")
        idStrings.add("HTML Paragraph")
        idStrings.add("HTML Text Alignment")

        return idStrings

    }

    private fun getSnippetPythonList():List<String> {
        val idStrings: MutableList<String> = ArrayList()
        idStrings.add("Addition of two Numbers")
        idStrings.add("Calculate the Area of a Triangle")
        idStrings.add("Find the Factorial of a Number")
        idStrings.add("Check Armstrong Number")
        idStrings.add("Display Calendar")
        idStrings.add("Print the Fibonacci sequence")
        idStrings.add("Generate Randome Number")
        idStrings.add("Print Hello world!")
        idStrings.add("Check Leap Year")
        idStrings.add("Check if a Number is Odd or Even")
        idStrings.add("Check Prime Number")
        idStrings.add("Calculate the square root")
        idStrings.add("Swap Two Variables")

        return idStrings
    }

    /**
     * The parent call runs first, then the exit animation is requested.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Utils(this).showOutAnimation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow goes through onBackPressed, so it gets the same exit animation
        // as the back key. The call still falls through to the superclass result.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A new interstitial is requested on every resume, including on return from
     * SnippetWebActivity, so an ad consumed on one tap can be replaced before the next. Loading is
     * asynchronous: until onAdLoaded runs, mInterstitialAd keeps its previous value, which is null
     * after a shown ad.
     */
    override fun onResume() {
        super.onResume()
        val adRequest: AdRequest= AdRequest.Builder().build()
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,object :InterstitialAdLoadCallback() {

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("LISTACTIVITY", adError.message)
                // A failed load leaves no ad, so later taps navigate directly.
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d("LISTACTIVITY", "Ad was loaded")
                // Only this callback makes an ad available to the click listener.
                mInterstitialAd = interstitialAd
            }
        })
    }
}
