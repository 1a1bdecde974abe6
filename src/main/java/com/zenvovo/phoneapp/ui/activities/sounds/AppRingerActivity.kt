/*
 * Shows ringer option cards and stores the one the user taps. onCreate reads the saved id from
 * settings.prefs under "APP_RINGER", falling back to "RINGER_SYSTEM", and then calls
 * populateOptions. populateOptions builds one card per option, checks the card whose id matches
 * the saved value, and lists each option's features with a check or info icon. Tapping a card
 * writes that option's id under the same key and finishes the activity. The bottom button finishes
 * without saving.
 */
package com.zenvovo.phoneapp.ui.activities.sounds

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.ui.base.BaseActivity
import app.ui.binding.AppRingerBinding
import app.ui.binding.CardItemBinding
import app.ui.binding.IconRowBinding
import com.zenvovo.phoneapp.R
import app.ui.sounds.RingerChoice
import app.ui.sounds.RingerOption
import utils.ViewUtils

class AppRingerActivity : BaseActivity() {
	
	private lateinit var binding: AppRingerBinding
	
	/**
	 * Holds the id read from prefs, which populateOptions compares with each option id, so it must
	 * be loaded before that call; an id that matches neither option leaves both cards unchecked.
	 */
	var selectedRinger: String = ""
	val ringerId: String get() = selectedRinger
	val ringerPreferences get() = settings
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = AppRingerBinding.inflate(layoutInflater)
		setContentView(binding.root)
		
		setupToolbar(binding.toolbarBinding.toolbar, getString(R.string.menu_app_ringer))
		
		binding.button.setOnClickListener {
			finish()
		}
		
		// Load saved setting (default = system ringer)
		selectedRinger = settings.prefs.getString("APP_RINGER", "RINGER_SYSTEM") ?: "RINGER_SYSTEM"
		
		// Runs only after selectedRinger is loaded, so the checked card reflects the stored value.
		populateOptions()
	}
	
	fun populateOptions() {
		// Clear container before adding the option cards
		binding.optionsContainer.removeAllViews()
		
		val options = listOf(
			RingerOption(
				id = "RINGER_SYSTEM",
				title = getString(R.string.system_ringer_title),
				description = getString(R.string.system_ringer_subtitle),
				features = listOf(
					RingerChoice(getString(R.string.choice_ringtone), true),
					RingerChoice(getString(R.string.choice_silent), true),
					RingerChoice(getString(R.string.choice_vibrate), true),
					RingerChoice(
						"Flash Alerts, Video sound, custom audio, manage calls ringing & group ringtones not supported.",
						false
					)
				)
			),
			RingerOption(
				id = "RINGER_JOLT",
				title = getString(R.string.jolt_ringer_title),
				description = getString(R.string.jolt_ringer_subtitle),
				features = listOf(
					RingerChoice(getString(R.string.choice_music_video_ducking), true),
					RingerChoice(getString(R.string.choice_sms_alerts), true),
					RingerChoice(getString(R.string.choice_teams_messages), false),
					RingerChoice(getString(R.string.choice_silent), false),
					RingerChoice(getString(R.string.choice_flash_alerts), false)
				)
			)
		)
		
		// The index only decides spacing: with two options, index 0 adds just its card and index 1
		// adds a spacer before its card, giving card, spacer, card.
		options.forEachIndexed { index, option ->
			val isChecked = selectedRinger == option.id
			val row = CardItemBinding.inflate(layoutInflater).apply {
				cardView.isChecked = isChecked
				subtitleText.text = option.description
				titleText.text = option.title
				
				// Uses apply, which does not block on the write, and then closes at once;
				// selectedRinger is not updated because the activity ends here.
				cardView.setOnClickListener {
					// Save and return
					settings.prefs.edit().putString("APP_RINGER", option.id).apply()
					finish()
				}
			}
			
			option.features.forEach { choice ->
				val choiceRow = IconRowBinding.inflate(layoutInflater)
				choiceRow.iconImage.apply {
					// choice.works picks all three resources together: true gives the check icon
					// with the check tint and background, false gives the info icon with the
					// neutral tint and the info background.
					val icon =
						if (choice.works) R.drawable.ic_check else R.drawable.ic_info
					val iconColor = if (choice.works) R.color.check_icon_tint else R.color.icon_tint
					val bgColor = if (choice.works) R.color.check_icon_background else R.color.info_icon_background
					setImageResource(icon)
					ViewUtils.setTint(this, getColor(iconColor))
					backgroundTintList = ColorStateList.valueOf(getColor(bgColor))
				}
				choiceRow.titleText.text = choice.title
				row.contentLayout.addView(choiceRow.root)
			}
			
			// The spacer is full width and spacing_lg tall, and none goes before the first card.
			if (index > 0) {
				binding.optionsContainer.addView(
					View(this).apply {
						layoutParams = LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.spacing_lg)
						)
					})
			}
			
			binding.optionsContainer.addView(row.cardView)
		}
	}
}
