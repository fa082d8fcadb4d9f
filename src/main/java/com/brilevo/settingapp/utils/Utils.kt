package com.brilevo.settingapp.utils

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.ActionBar

import com.brilevo.settingapp.R

class Utils(activity: Activity) {
    private var contextObject: Activity = activity

    //Function to hide notificationbar in fullscreen mode function()
    fun hideStatusBar() {
        // Must run before the activity calls setContentView, or Android throws.
        contextObject.requestWindowFeature(Window.FEATURE_NO_TITLE)
        contextObject.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    //Function to show activity in animation function()
    fun showInAnimation() {
        // Takes effect only right after startActivity or finish, replacing that transition.
        contextObject.overridePendingTransition(
            R.anim.slide_in_left,
            R.anim.slide_out_left
        )
    }

    //Function to show activity out animation function()
    fun showOutAnimation() {
        contextObject.overridePendingTransition(
            R.anim.enter_anim,
            R.anim.leave_anim
        )
    }

    //Function to change font of actionbar title
    fun setTitleAndToolBarColor(title: String, supportActionBarObj: ActionBar?) {
        // With a null action bar, the up button and title are both skipped.
        if (supportActionBarObj != null)
            supportActionBarObj.setDisplayHomeAsUpEnabled(true)
        val s = SpannableString(title)
        // The span covers the whole title, from 0 to its length.
        s.setSpan(TypefaceSpan(contextObject, "misobold.otf"), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (supportActionBarObj != null) supportActionBarObj.title = s

    }
}
