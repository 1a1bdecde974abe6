/*
 * Shows one switch that mirrors CallScreenSettings.isVoicemailSettingOn() and passes user changes
 * to VoicemailSwitchListener. The stored setting is read once when the screen is created.
 */
package com.zenvovo.phoneapp.ui.activities

import android.os.Bundle
import app.ui.base.BaseActivity
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import app.ui.binding.ActivityVoicemailSettingBinding as SwitchableHolderBinding
import app.drive.tasks.VoicemailSwitchListener
import utils.ViewUtils

class VoicemailSetting : BaseActivity() {

    lateinit var binding: SwitchableHolderBinding

    fun syncSwitch() {
        binding.switchVoicemail.isChecked = CallScreenSettings.isVoicemailSettingOn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SwitchableHolderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtils.applyStyle(binding.switchVoicemail)

        setupToolbar(binding.rootGroup.toolbar, getString(com.zenvovo.phoneapp.R.string.mailbox))

        // The listener is attached before syncSwitch. If the stored value differs from the
        // switch's current state, setting isChecked there also fires the listener.
        binding.switchVoicemail.setOnCheckedChangeListener(VoicemailSwitchListener(this))

        syncSwitch()
    }

    companion object {
        const val initialCode = 0
    }
}
