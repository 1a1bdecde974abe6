/*
 * Builds a radio group of MODES in code and starts it on the mode stored in JoltPreference; the
 * user's pick is tracked in checked. The OK button hands its click to ClickActionHandler with kind
 * 4. applyRingerOption writes currentRingerOption to "APP_RINGER" and does nothing while no ringer
 * has been picked.
 */
package com.zenvovo.phoneapp.ui.activities

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.incall.ui.ClickActionHandler
import app.ui.base.BaseActivity
import com.google.gson.Gson
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

/**
 * The performance setting: how much work a call does before it rings (prefs "APP_PERFORMANCE"),
 * and which ringer plays (prefs "APP_RINGER"). Saving closes the screen.
 */
class AppPerformance : BaseActivity() {

    lateinit var joltPreference: JoltPreference

    /** The mode picked on screen. */
    var checked: String = "PERFORMANCE_AUTO"

    /** The ringer picked on screen, "RINGER_SYSTEM" or "RINGER_JOLT". */
    var currentRingerOption: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        joltPreference = JoltPreference(this, Gson())
        checked = joltPreference.performanceMode
        val group = RadioGroup(this)
        for (mode in MODES) {
            group.addView(RadioButton(this).apply {
                text = mode
                // Each button's view id is its mode string's hashCode, which is how the change
                // listener maps an id back to a mode; the modes' hash codes must therefore differ
                // from one another.
                id = mode.hashCode()
                isChecked = mode == checked
            })
        }
        // Finds the checked mode by hashing each entry of MODES again and comparing the result
        // with the checked id.
        group.setOnCheckedChangeListener { _, id -> checked = MODES.first { it.hashCode() == id } }
        val save = Button(this).apply {
            text = getString(android.R.string.ok)
            setOnClickListener(ClickActionHandler(this@AppPerformance, 4))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(group)
            addView(save)
        })
    }

    fun applyRingerOption() {
        // A null choice leaves the stored ringer as it was; apply writes to disk in the
        // background.
        currentRingerOption?.let { joltPreference.sharedPrefs.edit().putString("APP_RINGER", it).apply() }
    }

    companion object {
        val MODES = listOf("PERFORMANCE_AUTO", "PERFORMANCE_OPTIMIZED")
    }
}
