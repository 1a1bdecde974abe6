/*
 * Hosts the call-screen customizer: the activity inflates its layout, adds a fragment container,
 * and places the CustomizeCallScreen fragment in it on a fresh start. The toolbar menu's reset
 * item opens a confirmation dialog worded by the user's pro status. refreshLayout rebuilds the
 * fragment's views and shows the top message only to non-pro users, so it must run after the
 * fragment exists.
 */
package com.zenvovo.phoneapp.ui.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.ui.base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import app.ui.binding.ItemPackBinding
import ui.ConfirmDialog
import utils.setVisible

class CustomizeCallScreenPage : BaseActivity() {

    private lateinit var binding: ItemPackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemPackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbarInclude.toolbar, getString(R.string.customize_call_screen))
        binding.rewardedAd.setOnClickListener { showAdDialog() }
        // The page holds the call-screen preview (CustomizeCallScreen) that refreshLayout rebuilds.
        binding.root.addView(androidx.fragment.app.FragmentContainerView(this).apply { id = R.id.callScreenCustomizer },
            android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // After recreation the fragment manager restores the fragment into this container itself,
        // so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.callScreenCustomizer, com.zenvovo.phoneapp.ui.fragments.CustomizeCallScreen()).commitNow()
        }

        refreshLayout()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.customize_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.reset -> {
                val buttonText =
                    getString(
                        if (settings.isProUser) R.string.restore_defaults
                        else R.string.finish_button)
                val title =
                    getString(
                        if (settings.isProUser) R.string.reset_colors
                        else R.string.set_to_defaults)
                // The chosen button text is put into the message, so the message names the button
                // the user will see.
                val message = getString(R.string.confirm_reset_dialog_text, buttonText)
                val dialog =
                    ConfirmDialog(
                        title = title,
                        message = message,
                        buttonText = buttonText,
                        context = this)

                val builder = MaterialAlertDialogBuilder(this, R.style.PhoneAppMaterialDialog)
                // Back or an outside tap cannot dismiss it, so the user must choose a button.
                builder.setCancelable(false)
                dialog.invoke(builder)
                builder.create().show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun refreshLayout() {
        supportFragmentManager.findFragmentById(R.id.callScreenCustomizer)?.let {
            // Detach and re-attach the fragment so it rebuilds its views
            supportFragmentManager.beginTransaction().detach(it).commit()
            supportFragmentManager.beginTransaction().attach(it).commit()
        }
        binding.topMessage.setVisible(!settings.isProUser)
    }
}
