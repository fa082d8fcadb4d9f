/*
 * Hosts five information pages in a ViewPager whose tab titles come from the titles array. The
 * adapter maps positions 0 to 3 to the device, OS, display and network fragments and any other
 * position to the camera fragment. The titles and getItem must therefore stay in the same order.
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed. Back and Up
 * finish the screen and then run Utils' out animation.
 */
package com.brilevo.settingapp.tools

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.brilevo.settingapp.R
import com.brilevo.settingapp.fragments.CameraFragment
import com.brilevo.settingapp.fragments.DeviceFragment
import com.brilevo.settingapp.fragments.DisplayFragment
import com.brilevo.settingapp.fragments.NetworkFragment
import com.brilevo.settingapp.fragments.OsFragment
import com.brilevo.settingapp.utils.Utils

/**
 * Shows the five detail fragments one at a time, under their titles.
 */
class DeviceDetails : AppCompatActivity() {
    /**
     * Its size is the page count, so position 4 is the only one that reaches the else branch.
     */
    private val titles = arrayOf("Device", "OS", "Display", "Network", "Camera")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_details)
        Utils(this).setTitleAndToolBarColor(getString(R.string.deviceTitle), supportActionBar)
        findViewById<ViewPager>(R.id.pager).adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = titles.size

                override fun getPageTitle(position: Int) = titles[position]

                // FragmentPagerAdapter calls this only when the fragment manager does not already
                // hold that page's fragment, so a new instance is made each time.
                override fun getItem(position: Int): Fragment = when (position) {
                    0 -> DeviceFragment()
                    1 -> OsFragment()
                    2 -> DisplayFragment()
                    3 -> NetworkFragment()
                    else -> CameraFragment()
                }
            }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Utils(this).showOutAnimation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
