/*
 * Opens the private "OPTION" preferences once when the process starts, keeps them in a static
 * field other screens read, and starts the mobile ads SDK.
 */
package com.brilevo.settingapp

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.google.android.gms.ads.MobileAds

class ApplicationClass: Application() {

    override fun onCreate() {
        super.onCreate()
        preferences = getSharedPreferences("OPTION", Context.MODE_PRIVATE)
        MobileAds.initialize(this) {}
    }

    companion object{
        /**
         * Stays null until onCreate runs; callers check for null or use safe calls.
         */
        var preferences: SharedPreferences?=null
    }
}
