/*
 * Shows the settings screen with its toolbar title and the app's version name, and leaves it with
 * Utils' out animation.
 */
package com.brilevo.settingapp

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.brilevo.settingapp.utils.Utils

class SettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        Utils(this).setTitleAndToolBarColor(getString(R.string.settingTitle), supportActionBar)
        // VERSION_NAME comes from the build, so for version name 3.0 the text reads "Version 3.0".
        findViewById<TextView>(R.id.version).text = "Version " + BuildConfig.VERSION_NAME
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Utils(this).showOutAnimation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up goes through onBackPressed, so it finishes the screen with the same out animation
            // as Back.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
