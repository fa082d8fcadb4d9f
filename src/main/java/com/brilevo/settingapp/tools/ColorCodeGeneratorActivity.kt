/*
 * Builds an RGB colour from three SeekBars and shows it as a swatch and a hex code. The activity
 * itself listens to all three bars. On every progress change, showColor reads the current progress
 * of all bars, not only the changed one, and redraws both views. Back and the toolbar's Up both
 * finish the screen and then run Utils' out animation.
 */
package com.brilevo.settingapp.tools

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.brilevo.settingapp.R
import com.brilevo.settingapp.utils.Utils

/**
 * Red, green and blue SeekBars (0 to 255) make a colour; the swatch shows it and its code reads
 * #RRGGBB.
 */
class ColorCodeGeneratorActivity : AppCompatActivity(), SeekBar.OnSeekBarChangeListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_color_code_generator)
        Utils(this).setTitleAndToolBarColor(getString(R.string.colorTitle), supportActionBar)
        for (id in intArrayOf(R.id.red, R.id.green, R.id.blue)) {
            findViewById<SeekBar>(id).setOnSeekBarChangeListener(this)
        }
        // Draws the starting colour once, so the swatch and code match the bars' initial progress
        // before any change.
        showColor()
    }

    private fun showColor() {
        val color = Color.rgb(findViewById<SeekBar>(R.id.red).progress,
            findViewById<SeekBar>(R.id.green).progress, findViewById<SeekBar>(R.id.blue).progress)
        findViewById<View>(R.id.swatch).setBackgroundColor(color)
        // Color.rgb sets alpha to 0xFF, so the mask keeps only the RGB bytes and %06X zero-pads
        // them: 255, 128, 10 gives 0xFF800A and #FF800A, while 0, 0, 5 gives #000005.
        findViewById<TextView>(R.id.colorCode).text = String.format("#%06X", color and 0xFFFFFF)
    }

    /**
     * fromUser is ignored, so progress set from code redraws too.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        showColor()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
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
