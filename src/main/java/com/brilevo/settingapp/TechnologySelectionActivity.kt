/*
 * Lets the user pick one of six technologies, then opens ListActivity for that choice. The "FROM"
 * extra received from the dashboard sets the title text and is forwarded unchanged, together with
 * a "TECH" tag that names the chosen technology. Each button differs only in that tag. Back and
 * the toolbar home arrow finish the screen and play the exit animation.
 */
package com.brilevo.settingapp

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.brilevo.settingapp.knowledgeActivity.ListActivity
import com.brilevo.settingapp.utils.Utils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class TechnologySelectionActivity : AppCompatActivity() {
    /**
     * Filled from the layout in onCreate and used only to load a banner ad.
     */
    var mAdView:AdView?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_technology_selection)
        Utils(this).setTitleAndToolBarColor(getString(R.string.technology_title), supportActionBar)
        //AUTOADS
        mAdView=findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView?.loadAd(adRequest)

        //CHANGING TEXTVIEW TEXT ACCORDING TO USER RELATION
        if(intent?.getStringExtra("FROM").equals("B")){
            // With no "FROM" extra, getStringExtra gives null and the nullable equals returns
            // false, so the code title below is shown. Only an exact "B" selects the basics title.
            findViewById<TextView>(R.id.titleText).text=getString(R.string.developmentBasics)
        }
        else{
            findViewById<TextView>(R.id.titleText).text=getString(R.string.developmentCodeTitle)
        }

        //ANDROID Java
        val tech1Button=findViewById<TextView>(R.id.tech1)
        tech1Button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The intent here is this activity's launching intent, so ListActivity gets the
                // same FROM value ("B" or "C"). "ANDROIDJ" is the tag for the first button; the
                // other buttons send "ANDROIDK", "IOS", "HTML", "PHP" and "PYTHON".
                startActivity(Intent(this@TechnologySelectionActivity,
                    ListActivity::class.java).putExtra("FROM",intent?.getStringExtra("FROM")).putExtra("TECH","ANDROIDJ"))
                Utils(this@TechnologySelectionActivity).showInAnimation()
            }
        })

        //ANDROID Kotlin
        val tech2Button=findViewById<TextView>(R.id.tech2)
        tech2Button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@TechnologySelectionActivity,
                    ListActivity::class.java).putExtra("FROM",intent?.getStringExtra("FROM")).putExtra("TECH","ANDROIDK"))
                Utils(this@TechnologySelectionActivity).showInAnimation()
            }
        })

        //IOS
        val tech3Button=findViewById<TextView>(R.id.tech3)
        tech3Button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@TechnologySelectionActivity,
                    ListActivity::class.java).putExtra("FROM",intent?.getStringExtra("FROM")).putExtra("TECH","IOS"))
                Utils(this@TechnologySelectionActivity).showInAnimation()
            }
        })

        //HTML
        val tech4Button=findViewById<TextView>(R.id.tech4)
        tech4Button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@TechnologySelectionActivity,
                    ListActivity::class.java).putExtra("FROM",intent?.getStringExtra("FROM")).putExtra("TECH","HTML"))
                Utils(this@TechnologySelectionActivity).showInAnimation()
            }
        })

        //PHP
        val tech5Button=findViewById<TextView>(R.id.tech5)
        tech5Button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@TechnologySelectionActivity,
                    ListActivity::class.java).putExtra("FROM",intent?.getStringExtra("FROM")).putExtra("TECH","PHP"))
                Utils(this@TechnologySelectionActivity).showInAnimation()
            }
        })

        //PYTHON
        val tech6Button=findViewById<TextView>(R.id.tech6)
        tech6Button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@TechnologySelectionActivity,
                    ListActivity::class.java).putExtra("FROM",intent?.getStringExtra("FROM")).putExtra("TECH","PYTHON"))
                Utils(this@TechnologySelectionActivity).showInAnimation()
            }
        })
    }

    /**
     * Lets the system finish the screen first, then plays the exit animation from Utils.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Utils(this).showOutAnimation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar home arrow uses the same path as the back key, so both exits animate alike;
        // the super result is returned either way.
        if(item.itemId==android.R.id.home){
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
