/*
 * Drives the app's home screen: it loads a banner ad, then either shows a privacy policy dialog or
 * checks the server for a newer app version. Each button or text view launches another screen or a
 * system settings page, then plays the shared enter animation from Utils. The policy and version
 * flows share state through ApplicationClass.preferences, where a stored "policy" key records that
 * the user agreed. On the first launch the version check runs only after the user taps Agree; on
 * later launches it runs straight away.
 */
package com.brilevo.settingapp

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.brilevo.settingapp.tools.ColorCodeGeneratorActivity
import com.brilevo.settingapp.tools.DeviceDetails
import com.brilevo.settingapp.utils.Utils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import org.json.JSONException
import org.json.JSONObject

class DashboardActivity : AppCompatActivity() {

    /**
     * Filled from the layout in onCreate; nullable, so loadAd is reached through a safe call.
     */
    var mAdView:AdView?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        Utils(this).setTitleAndToolBarColor(getString(R.string.dashboard_title), supportActionBar)
        // Repeats the SDK start already made in ApplicationClass, with an empty completion
        // callback.
        MobileAds.initialize(this) {}
        //AUTO ADS
        mAdView=findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView?.loadAd(adRequest)

        //CHECKING VERSION
        if (ApplicationClass.preferences != null && !ApplicationClass.preferences!!.contains("policy")){
            // Runs only when the preferences exist and hold no "policy" key. When the key is
            // present, or the preferences are null, the version check runs directly instead.
            checkforpolicy()
        }else{
            checkVersionUsingVolley()
        }

        //BASICS MODULE
        val basicButton=findViewById<Button>(R.id.codeBasicButton)
        basicButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // FROM "B" makes the next screen show the basics title; the code snippets button
                // below sends "C". The value is passed on to ListActivity unchanged.
                startActivity(
                    Intent(this@DashboardActivity, TechnologySelectionActivity::class.java)
                        .putExtra("FROM", "B")
                )
                Utils(this@DashboardActivity).showInAnimation()
            }
        })

        //CODE SNIPPETS MODULE
        val codeSnippetButton=findViewById<Button>(R.id.codeSnippetButton)
        codeSnippetButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@DashboardActivity, TechnologySelectionActivity::class.java)
                    .putExtra("FROM","C"))
                Utils(this@DashboardActivity).showInAnimation()
            }
        })

        //COLOR GENERATODR MODULE
        val colorTextView=findViewById<TextView>(R.id.color_tv)
        colorTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@DashboardActivity, ColorCodeGeneratorActivity::class.java))
                Utils(this@DashboardActivity).showInAnimation()
            }
        })

        //DEVICE DETAILS MODULE
        val deviceTextView=findViewById<TextView>(R.id.device_tv)
        deviceTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The details screen opens only when all four permissions are granted. If any is
                // missing, all four are requested together with request code 1234, and this tap
                // does not open the screen.
                if(ContextCompat.checkSelfPermission(this@DashboardActivity, android.Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this@DashboardActivity, android.Manifest.permission.ACCESS_WIFI_STATE)== PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this@DashboardActivity, android.Manifest.permission.ACCESS_NETWORK_STATE)== PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this@DashboardActivity, android.Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED)
                {
                    val i=Intent(this@DashboardActivity, DeviceDetails::class.java)
                    startActivity(i)
                    Utils(this@DashboardActivity).showInAnimation()
                }
                else{
                    ActivityCompat.requestPermissions(this@DashboardActivity, arrayOf(android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.ACCESS_WIFI_STATE, android.Manifest.permission.ACCESS_NETWORK_STATE,android.Manifest.permission.CAMERA), 1234)
                }
            }
        })

        //DEVELOPER OPTION MODULE(DEV)
        val devTextView=findViewById<TextView>(R.id.devOptionTextView)
        devTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Devices with no handler for the developer settings action make startActivity
                // throw, and the catch shows a toast instead.
                try {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
                    Utils(this@DashboardActivity).showInAnimation()
                }catch (e:Exception){
                    Toast.makeText(this@DashboardActivity,"This Setting is not supported on your device.",Toast.LENGTH_LONG).show()
                }
            }
        })

        //OVERLAY PERMISSION MODULE
        val overlayTextView=findViewById<TextView>(R.id.overlayPermissionTextView)
        overlayTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // The overlay permission settings action exists only from API 23 (M); older
                    // versions get the same toast as a failed launch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                        Utils(this@DashboardActivity).showInAnimation()
                    }
                    else{
                        Toast.makeText(this@DashboardActivity,"This Setting is not supported on your device.",Toast.LENGTH_LONG).show()
                    }
                }catch (e:Exception){
                    Toast.makeText(this@DashboardActivity,"This Setting is not supported on your device.",Toast.LENGTH_LONG).show()
                }
            }
        })

        //BATTERY SETTING MODULE(DEV)
        val batteryTextView=findViewById<TextView>(R.id.batterySettingTextView)
        batteryTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Devices without an activity for the power usage action throw here and fall back
                // to the toast.
                try {
                    val intent = Intent(Intent.ACTION_POWER_USAGE_SUMMARY)
                    startActivity(intent)
                    Utils(this@DashboardActivity).showInAnimation()
 }catch (e:Exception){
                    Toast.makeText(this@DashboardActivity,"This Setting is not supported on your device.",Toast.LENGTH_LONG).show()
                }
            }
        })

        //SEC MODULE
        val secTextView=findViewById<TextView>(R.id.sec_tv)
        secTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@DashboardActivity,UssdCodeActivity::class.java))
                Utils(this@DashboardActivity).showInAnimation()
            }
        })
    }

    /**
     * Lets the system finish the screen first, then plays the exit animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Utils(this).showOutAnimation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar home arrow goes through onBackPressed, so it finishes and animates the same
        // way as the back key.
        if(item.itemId==android.R.id.home){
            onBackPressed()
        }
        else if(item.itemId==R.id.settings){
            startActivity(Intent(this@DashboardActivity, SettingActivity::class.java)
                .putExtra("FROM","B"))
            Utils(this).showInAnimation()
        }
        // The super result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        MenuInflater(this).inflate(R.menu.menu,menu)
        return super.onCreateOptionsMenu(menu)
    }

    //CHECKING VERSION CODE
    private fun checkVersionUsingVolley() {
        // A new Volley queue is created on each call; the request is sent asynchronously and the
        // listeners run later on the main thread.
        val queue = Volley.newRequestQueue(this)
        var url = "https://www.appservices.example/WebServices/MyApp/getAppDetails.php"
        // POST request that sends an "AppPackage" header and no body parameters. The response
        // listener expects a JSON object holding an "info" object with an integer "version".
        val mStringRequest = object : StringRequest(Request.Method.POST, url,
            Response.Listener<String> { response ->
                try {
                    Log.e("response>> ",response)
                    // A missing "info" or "version", or a body that is not JSON, throws
                    // JSONException; it is caught and printed, and no dialog appears.
                    var jobj = JSONObject(response)
                    jobj = jobj.getJSONObject("info")
                    //check version
                    if (BuildConfig.VERSION_CODE <jobj.getInt("version")) {
                        // Prompts only when the server's version is greater than this build's
                        // VERSION_CODE (20). For example, 21 shows the dialog; 20 or lower shows
                        // nothing.
                        showUpdateDialog(jobj)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                Log.i("This is the error", "Error :" + error.toString())
                // Any network or server error, not only a missing connection, shows this toast.
                Toast.makeText(applicationContext,"Please make sure you connected to internet",Toast.LENGTH_SHORT).show()
            }) {
            override fun getHeaders(): MutableMap<String, String> {
                val map = HashMap<String, String>()
                // The server tells apps apart by this header value.
                map.put("AppPackage", "settingApp")
                return map
            }
        }
        queue.add(mStringRequest)
    }

    //SHOW UPDATE DIALOG METHOD
    private fun showUpdateDialog(jobj: JSONObject) {
        try {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Update Available")
            // The dialog message is the text of the "Url1" field; if that field is missing,
            // getString throws and the catch below skips the dialog.
            builder.setMessage(jobj.getString("Url1"))
            // Not cancelable, so the user must choose Update or Cancel.
            builder.setCancelable(false)

            builder.setPositiveButton("Update", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    val appPackageName = packageName;
                    try {
                        // The market: scheme opens the store app on this package's page. Without a
                        // store app, ActivityNotFoundException sends the user to the web page for
                        // the same package instead.
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=${appPackageName}")
                            )
                        );
                        Utils(this@DashboardActivity).showInAnimation()
                    } catch ( anfe:ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=${appPackageName}")
                            )
                        )
                        Utils(this@DashboardActivity).showInAnimation()
                    }
                }
            })
            builder.setNegativeButton("Cancel", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    dialog!!.dismiss()
                }
            })
            val mDialog = builder.create();
            mDialog.show()

        } catch ( e:JSONException) {
            e.printStackTrace()
        }
    }

    //SHOW POLICY METHOD
    private fun checkforpolicy(){
        try {
            // Non-cancelable, so back or an outside tap cannot dismiss it; the user must agree or
            // disagree.
            val builder=AlertDialog.Builder(this@DashboardActivity)
            builder.setCancelable(false)
            builder.setTitle("Privacy Policy")

            //SETTING WEBVIEW STARTS
            val wb = WebView(this@DashboardActivity)
            // JavaScript, overview mode and a wide viewport let the policy page run its scripts
            // and fit the dialog's width.
            wb.settings.setJavaScriptEnabled(true);
            wb.settings.loadWithOverviewMode = true
            wb.settings.useWideViewPort = true
            // Keeps links tapped inside the policy page in this WebView.
            wb.setWebViewClient(WebViewController())
            wb.loadUrl("https://www.appservices.example/Policy/settingApp.html")
            builder.setView(wb)
            //SETTING WEBVIEW END

            builder.setPositiveButton("Agree", object : DialogInterface.OnClickListener {
                override fun onClick(
                    dialog: DialogInterface,
                    which: Int
                ) {
                    dialog.dismiss()
                    // Only the presence of the "policy" key is checked in onCreate, so the stored
                    // "0" value is never read. apply writes it in the background.
                    val pEdit=ApplicationClass.preferences?.edit()
                    pEdit?.putString("policy","0")
                    pEdit?.apply()
                    // On the first launch the version check waits until after this agreement.
                    checkVersionUsingVolley()
                }
            })
            builder.setNeutralButton("Disagree", object : DialogInterface.OnClickListener {
                override fun onClick(
                    dialog: DialogInterface,
                    which: Int
                ) {
                    // Closes the dashboard without storing the key, so the policy dialog appears
                    // again on the next launch.
                    finish()
                }
            })
            val mDialog=builder.create()
            mDialog.show()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Loads every requested URL into the same WebView and returns true to mark the load as handled
     * here, so no other app is asked to open the link.
     */
    class WebViewController: WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            view.loadUrl(url)
            return true
        }
    }
}
