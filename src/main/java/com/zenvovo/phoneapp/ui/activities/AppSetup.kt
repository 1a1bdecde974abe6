/*
 * Hosts CustomizeCallScreen as the whole content. The fragment is added only on a fresh start,
 * because after recreation the fragment manager has already restored it, and replacing it again
 * would throw away its restored state.
 */
package com.zenvovo.phoneapp.ui.activities

import android.os.Bundle
import app.ui.base.BaseActivity
import com.zenvovo.phoneapp.ui.fragments.CustomizeCallScreen

/** The setup step that shows the call-screen preview; its Done button goes on to the dialer. */
class AppSetup : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, CustomizeCallScreen()).commit()
    }
}
