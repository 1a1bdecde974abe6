/*
 * Fragment that lists favourite contacts in a RecyclerView, with an empty-state panel and a
 * toolbar configured when its view is created. It reads contacts and the loading flag from a
 * DialerViewModel that it shares with its host activity. Adapter events come back through onEvent:
 * tapping a contact dials its primary number, and tapping a row's view opens a popup call menu.
 * updateLayout picks a grid or a list from the stored style, so binding and settings must both be
 * set before it runs.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments

import app.dialer.adapters.FavouritesAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialer.calls.AppUtils
import com.bumptech.glide.Glide
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import app.contacts.callbacks.ContactsHelper
import app.ui.binding.DualRootBinding
import app.ui.binding.FavouritesBinding
import app.ui.binding.ScrollDetailBinding
import extensions.applyRipple
import helpers.RemoteConfig
import app.fragments.ActionCallback
import app.callbacks3.LazyFactoryAction
import app.fragments.CallMenuBuilder
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.github.zawadz88.materialpopupmenu.popupMenu
import app.binding.AppBarVisibilityCallback
import app.dialer.viewmodel.DialerViewModel

open class FavouritesFragment : Hilt_FavouritesFragment(R.layout.dual_root, true), FavouritesAdapter.EventListener {
    /**
     * Scoped to the host activity, so this instance is shared with the activity and its other
     * fragments rather than owned by this fragment.
     */
    val viewModel: DialerViewModel by activityViewModels()
    /**
     * Built on first access. LazyThreadSafetyMode.NONE does no locking, so the first access should
     * come from a single thread.
     */
    val adapter: FavouritesAdapter by lazy(LazyThreadSafetyMode.NONE) { LazyFactoryAction(this, 1)() as FavouritesAdapter }

    /**
     * Holds the popup that is currently open, so the next ViewEvent can dismiss it before it shows
     * a new one.
     */
    var popupHolder: MaterialPopupMenu? = null

    lateinit var adapter2: ContactsHelper
    val contactsHelper: ContactsHelper get() = adapter2
    lateinit var binding: DualRootBinding
    lateinit var settings: JoltPreference
    lateinit var settingsHelper: app.ads.FullScreenAdManager

    override fun onEvent(event: FavouritesAdapter.Event) {
        when (event) {
            is FavouritesAdapter.Event.ContactEvent -> {
                // A contact with an empty primary number is ignored. Dialing is also skipped when
                // the fragment is no longer attached, because activity is then null.
                event.contact.primaryNumber.takeIf { it.isNotEmpty() }?.let { phoneNumber ->
                    activity?.let { AppUtils.dial(phoneNumber, it) }
                }
            }
            is FavouritesAdapter.Event.ViewEvent -> {
                // Colours are resolved from the activity context and passed to CallMenuBuilder for
                // the popup's styling.
                activity?.let { ctx ->
                    val colorOnSurface = ContextCompat.getColor(ctx, R.color.colorOnSurface)
                    val primaryColor = ContextCompat.getColor(ctx, R.color.primary)

                    // Dismiss any popup that is still showing before opening a new one
                    popupHolder?.dismiss()

                    popupHolder = popupMenu(CallMenuBuilder(colorOnSurface, primaryColor, 1, event.contact, ctx, this@FavouritesFragment))
                    popupHolder?.show(ctx, event.view)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is assigned here. updateLayout and the later casts of contentView, dataA and
        // dataB all depend on this step running first.
        binding = DualRootBinding.bind(view)

        val context = requireContext()
        // On tablets, the list's layout animation is scheduled to run on its next layout pass.
        if (RemoteConfig.isTablet(context)){
            (binding.contentView as RecyclerView).scheduleLayoutAnimation()
        }

        // --- Empty layout ---
        val emptyLayout = binding.dataA as ScrollDetailBinding
        // Fills the empty-state panel that is shown when there are no favourites.
        emptyLayout.subtitleText.text = getString(R.string.favourite_contact_sub)
        emptyLayout.titleText.text = getString(R.string.favourite_fab)
        emptyLayout.actionButton.text = getString(R.string.add_to_favourites)
        Glide.with(this).load(R.drawable.ic_favourites_empty).into(emptyLayout.iconImage)
        emptyLayout.actionButton.applyRipple()

        // --- Toolbar ---
        val toolbar = (binding.dataB as FavouritesBinding).toolbar
        toolbar.apply {
            // Clears any inflated menu items, so the toolbar shows only the title and the back
            // arrow.
            menu.clear()
            setTitle(R.string.settings_footer)
            setNavigationIcon(R.drawable.ic_arrow_back_full)
            setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }

        // --- RecyclerView ---
        updateLayout()
        (binding.contentView as RecyclerView).adapter = adapter
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and does not leak across view recreation.
        viewModel.allContacts.observe(viewLifecycleOwner, ActionCallback(this, 1)::invoke)

        viewModel.loading.observe(viewLifecycleOwner, AppBarVisibilityCallback(this)::invoke)
    }

    fun updateLayout(){
        // settings is lateinit and must be assigned before this call, or an
        // UninitializedPropertyAccessException is thrown.
        val style = settings.recentStyle
        (binding.contentView as RecyclerView).apply {
            // Padding values are in pixels. With "RECENT_STYLE_DEFAULT", the list gets padding 10,
            // 20, 10, 100 and a 3-column grid. With any other value, it gets 0, 0, 0, 100 and a
            // vertical list. Both styles keep 100 px at the bottom.
            if (style == "RECENT_STYLE_DEFAULT") {
                setPadding(10, 20, 10, 100)
            } else {
                setPadding(0, 0, 0, 100)
            }

            layoutManager = if (style == "RECENT_STYLE_DEFAULT") {
                GridLayoutManager(activity, 3)
            } else {
                LinearLayoutManager(requireContext())
            }
        }
    }

}
