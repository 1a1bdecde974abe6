/*
 * Hosts a DialerFragment in a plain frame layout, with a toolbar and a navigation bar tinted to
 * the surface colour. When the launching intent carries a data URI, the "tel:" text is stripped
 * and the rest is URI-decoded into a "number" argument. For example, "tel:%2B4412" becomes
 * "+4412". Without a data URI, the fragment gets an empty bundle.
 */
package biz.obretia.callingtunes.modules.dialer.activities

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.commit
import app.ui.base.BaseActivity
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import app.ui.binding.FrameContainerBinding
import app.calls.ClickActionListener
import com.google.android.material.elevation.SurfaceColors

class OnlyDialerActivity:BaseActivity() {

    /**
     * Assigned in onCreate before any other use; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FrameContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FrameContainerBinding.inflate(layoutInflater).apply {

            binding = this
            setContentView(root)
            window.navigationBarColor = SurfaceColors.SURFACE_3.getColor(this@OnlyDialerActivity)
            setupToolbar(layoutHeader.toolbar)
            layoutHeader.toolbar.setNavigationOnClickListener(ClickActionListener(this@OnlyDialerActivity, 0))

            val data = intent?.data
            val dialerArgs = if (data != null) {
                val intentUriString = data.toString()
                val mBundle = Bundle()
                // replace removes every "tel:" in the string, not just a leading one; decoding
                // comes after stripping, so an encoded "+" survives as the digit prefix.
                mBundle.putString("number", Uri.decode(intentUriString.replace("tel:", "")))
                mBundle
            } else {
                Bundle()
            }

            if (savedInstanceState == null) supportFragmentManager.commit {
                // Reordering lets the manager optimise the add; the fragment is added only on the
                // first onCreate, and the manager restores it after recreation.
                setReorderingAllowed(true)
                add(frameContent.id, DialerFragment::class.java, dialerArgs)
            }
        }
    }
}
