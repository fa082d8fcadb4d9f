package com.brilevo.settingapp

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.brilevo.settingapp.utils.Utils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class UssdCodeActivity : AppCompatActivity() {
    private var mInterstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ussd_code)


        Utils(this).setTitleAndToolBarColor(getString(R.string.ussdTitle), supportActionBar)


        findViewById<ImageView>(R.id.ussd_call).setOnClickListener {
            showDialogAndOpenDial("*#06#")
        }

        findViewById<ImageView>(R.id.ussd_call2).setOnClickListener {
            dialUSSD()
        }

        findViewById<ImageView>(R.id.ussd_call23).setOnClickListener {
            showDialogAndOpenDial("*#1234#")
        }
        findViewById<ImageView>(R.id.ussd_call234).setOnClickListener {
            showDialogAndOpenDial("*#0011#")
        }
        findViewById<ImageView>(R.id.call5).setOnClickListener {
            showDialogAndOpenDial("*#*#4636#*#*")
        }
        findViewById<ImageView>(R.id.call6).setOnClickListener {
            showDialogAndOpenDial("*#1575#")
        }
        findViewById<ImageView>(R.id.call7).setOnClickListener {
            showDialogAndOpenDial("*#872564#")
        }
        findViewById<ImageView>(R.id.call8).setOnClickListener {
            showDialogAndOpenDial("*#0283#")
        }
        findViewById<ImageView>(R.id.call9).setOnClickListener {
            showDialogAndOpenDial("*#*#2664#*#*")
        }
        findViewById<ImageView>(R.id.call10).setOnClickListener {
            showDialogAndOpenDial("*#528#")
        }


    }




    //*#06# : Get DeviceImei of your phone

//    *#*#4636#*#* : To get Information about Wi-Fi, Battery and Phone Usage Statistics

// *#1234# :To get Information about your DeviceFirmware ie version of the device*

//*#0011# :To check the type of the phone used i.e the phone model ie GSM or UMTS

//*#1575# :To check Global Positioning System* (GPS)*

//*#872564# :To see the version of USB used on the device

    //*#0283# : To test the Audio Loopback on your device.

//*#*#2664#*#* :To Test the Touch Screen of your device. check if its working perfectly or not.

//*#528# :To see the Result for WLAN MAC Address, Bluetooth MAC, IP address and the software version
    private fun showDialogAndOpenDial(code: String) {
        val builder = AlertDialog.Builder(this)

        builder.setTitle("Information")
        builder.setMessage("Open dialer and dial $code")
        // Only the two buttons close the dialog; tapping outside or pressing back leaves it open.
        builder.setCancelable(false)

        builder.setPositiveButton("Open and Dial") { di: DialogInterface, i: Int ->
            di.dismiss()
            val intent = Intent(Intent.ACTION_DIAL)
            startActivity(intent)
            Utils(this).showInAnimation()
        }
        builder.setNegativeButton("Cancel") { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
        }
        builder.create().show()
    }

    private fun dialUSSD(){
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            // This names an activity inside the system settings package directly. If the device
            // lacks it or refuses to launch it, startActivity throws and the catch below takes
            // over.
            intent.setClassName("com.android.settings","com.android.settings.TestingSettings")
            startActivity(intent)
            Utils(this).showInAnimation()
        }catch (e: Exception){
            // Fallback offers the dialer code that reaches the same testing screen, so the user
            // can still get there by dialing it.
            showDialogAndOpenDial("*#*#4636#*#*")
        }
    }

    override fun onBackPressed() {

        if (mInterstitialAd != null) {
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.

                    finish()
                    Utils(this@UssdCodeActivity).showOutAnimation()


                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                    // Called when ad fails to show.

                    finish()
                    Utils(this@UssdCodeActivity).showOutAnimation()


                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    // Set the ad reference to null so you don't show the
                    // ad a second time.
                    mInterstitialAd = null

                }
            }

            // finish() is left to the callbacks above, so the activity closes only after the ad is
            // dismissed or fails to show, not while it is on screen.
            mInterstitialAd?.show(this)
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
            // No ad is ready, so the activity closes at once with the exit animation.
            finish()
            Utils(this).showOutAnimation()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                android.R.id.home -> {
                     // The toolbar up arrow goes through the back path, so it also shows a loaded
                     // ad before closing.
                     onBackPressed()
                }
            }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen requests a new ad whose result
        // replaces any unused one.
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("LISTACTIVITY", adError.message)
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d("LISTACTIVITY", "Ad was loaded")
                    // Set only when a load completes; until then, back closes the activity without
                    // showing an ad.
                    mInterstitialAd = interstitialAd
                }
            })

    }
}
