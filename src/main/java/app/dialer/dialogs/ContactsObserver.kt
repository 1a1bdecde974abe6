/*
 * Rebuilds the dialer's search results each time the observed list changes. The emitted items are
 * copied into a mutable list, and when the view model holds a non-empty search query, five action
 * cells for that query are appended after them. The combined list then backs a new SearchAdapter,
 * which is stored in the fragment's searchAdapter field and set on its recycler view. The
 * fragment's viewModel, contactsHelper, settings and binding are all read inside fragment.run.
 */
package app.dialer.dialogs

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import callhistory.adapter.SearchAdapter
import com.zenvovo.phoneapp.R
import dialer.DialerExtraCell

class ContactsObserver(
    val fragment: DialerFragment,
    val activity: FragmentActivity
) : Observer<List<Any>?> {

    override fun onChanged(o: List<Any>?) {
        // Expects a non-null list; the !! throws on a null emission instead of treating it as
        // empty.
        o!!.let {
            fragment.run {
                // Copied so that the extra cells can be appended without changing the emitted
                // list.
                val list = it.toMutableList()
                val query = viewModel.searchQuery

                // With an empty query only the emitted items are shown; otherwise the cells follow
                // the results in this order: call, create contact, add to existing contact, then
                // the two message actions.
                if (query.isNotEmpty()) {
                    DialerExtraCell().apply {
                        label = getString(R.string.action_message, "'$query'")
                        icon = R.drawable.ic_phone_call
                        id = "call_now"
                        list.add(this)
                    }

                    DialerExtraCell().apply {
                        label = getString(R.string.create_contact)
                        icon = R.drawable.ic_action_person_add
                        id = "create_contact"
                        list.add(this)
                    }

                    // This cell uses the same icon as the create cell above, so only its label and
                    // id set the two apart.
                    DialerExtraCell().apply {
                        label = getString(R.string.add_to_existing_contact)
                        icon = R.drawable.ic_action_person_add
                        id = "add_to_contact"
                        list.add(this)
                    }

                    DialerExtraCell().apply {
                        label = getString(R.string.send_whatsapp_message)
                        icon = R.drawable.ic_whatsapp_line_24px
                        id = "send_wa_message"
                        list.add(this)
                    }

                    DialerExtraCell().apply {
                        label = getString(R.string.send_message)
                        icon = R.drawable.ic_message
                        id = "send_message"
                        list.add(this)
                    }
                }

                // A new adapter is built on every change instead of updating the old one; the
                // fragment itself is the listener, and the style comes from the search style
                // setting.
                searchAdapter = SearchAdapter(
                    contactsHelper = contactsHelper,
                    items = ArrayList(list),
                    context = this@ContactsObserver.activity,
                    listener = this
                ).also { it.syle = settings.searchStyle() }

                binding.recyclerView.adapter = searchAdapter
            }
        }
    }
}
