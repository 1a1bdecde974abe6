/*
 * Screen listing blocked numbers in a vertical list. onCreate asks the view model to load blocked
 * numbers and observes its favourites LiveData through BlockedListObserver. Tapping an entry opens
 * a non-cancelable unblock dialog whose content comes from UnblockDialogBuilder.
 */
package biz.obretia.callingtunes.modules.dialer.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.calls.BlockedListObserver
import app.calls.UnblockDialogBuilder
import app.dialer.adapters.BlockedNumbersAdapter
import app.dialer.adapters.BlockedNumbersAdapter.BlockedClickListener
import app.dialer.adapters.BlockedNumbersAdapter.BlockedEvent
import app.dialer.viewmodel.DialerViewModel
import app.ui.base.BaseActivity
import app.ui.binding.RecyclerListBinding2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R

class BlockedActivity : BaseActivity(), BlockedClickListener {
    lateinit var binding: RecyclerListBinding2
    val viewModel: DialerViewModel by viewModels()
    var adapter: BlockedNumbersAdapter? = null

    companion object {
        const val initialFlag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerListBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.includedRow.toolbar, getString(R.string.blocked_numbers))
        binding.listView.layoutManager = LinearLayoutManager(this)

        // Loading starts before the observer is attached, and the observer is bound to this
        // activity's lifecycle.
        viewModel.loadBlockedNumbers()
        viewModel.favourites.observe(this, BlockedListObserver(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes this screen.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClicked(item: BlockedEvent.ItemClicked) {
        // An item without a number returns here, so no dialog appears.
        val dialogContent = UnblockDialogBuilder(this, BlockedEvent.Unblock(item.number ?: return))
        val builder = MaterialAlertDialogBuilder(this, R.style.RoundedCornersDialog)
        builder.setCancelable(false)
        // The builder is filled before create() so that the unblock content appears in the shown
        // dialog.
        dialogContent.invoke(builder)
        builder.create().show()
    }
}
