package com.zenvovo.phoneapp.modules.dialer.activities

import android.app.role.RoleManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.backup.BackupHelper
import app.backup.DailyWorkerHelper
import app.backup.GoogleDriveHelper
import app.backup.LocaleManager
import app.backup.PreferenceStore
import app.backup.JoltPurchaseHelper as WebserviceHelper
import app.callbacks2.ActionClickListener2
import app.callbacks2.ClickHandler
import app.callbacks3.ContactSupportMenuListener
import app.callbacks3.DialerReferralClickListener
import app.callbacks3.ListStyleMenuClickListener
import app.callbacks3.MultiViewClickListener
import app.callscreen.NotificationHelper
import app.contacts.callbacks.ContactsHelper
import app.dialer.viewmodel.DialerViewModel
import app.fragments.ClickActionDispatcher
import app.incall.ui.DrawerClickListener
import app.incall.ui.MenuClickListener
import app.incall.ui.PrimaryClickHandler
import app.ui.binding.MainActivityBinding
import com.google.firebase.auth.FirebaseAuth
import com.zenvovo.phoneapp.R
import javax.inject.Inject

/**
 * The launcher: a drawer around the four tabs (favourites, recents, contacts, groups) hosted by a
 * NavHostFragment, with the dialpad button, the header actions and the drawer items.
 */
class DialerActivityv2 : Hilt_DialerActivityv2() {

    @Inject
    lateinit var backupHelper: BackupHelper
    @Inject
    lateinit var contactsHelper: ContactsHelper
    @Inject
    lateinit var languageHelper: LocaleManager
    @Inject
    lateinit var notificationUtil: NotificationHelper
    @Inject
    lateinit var joltPurchaseHelper: WebserviceHelper
    @Inject
    lateinit var joltRemoteConfig: DailyWorkerHelper
    @Inject
    lateinit var googleDriveHelper: GoogleDriveHelper
    @Inject
    lateinit var adManager: PreferenceStore

    lateinit var binding: MainActivityBinding

    val contactsViewModel: DialerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_dialer)
            supportFragmentManager.beginTransaction()
                .replace(binding.frameLayout.id, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }

        // The tab items share their ids with the graph's destinations.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            if (getCurrentDestinationId() != item.itemId) {
                getNavController().navigate(item.itemId, null, NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.home_fragment, false).build())
            }
            true
        }
        binding.bottomNavigation.selectedItemId = intent.getIntExtra(INITIAL_TAB, R.id.home_fragment)
        binding.floatingButton.setOnClickListener { getNavController().navigate(R.id.dialerFragment) }

        binding.headerBinding.firstIcon.setOnClickListener(DrawerClickListener(this, 2))
        binding.headerBinding.thirdIcon.setOnClickListener(PrimaryClickHandler(this, 1))
        binding.headerBinding.fifthIcon.setOnClickListener(MenuClickListener(this, 1))
        updateFilterDot()
        setupDrawer()
        refreshContacts()
    }

    /** The drawer's header, holding the app-update card. */
    val drawerMenuBinding: app.ui.binding.DrawerHeaderBinding? by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view)
            ?.let { app.ui.binding.DrawerHeaderBinding.bind(it.inflateHeaderView(R.layout.drawer_header)) }
    }

    private fun setupDrawer() {
        val drawer = requireViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view)
        drawer.setNavigationItemSelectedListener { item ->
            val view: View = drawer
            when (item.itemId) {
                R.id.drawer_settings -> ClickHandler(this, 1).onClick(view)
                R.id.drawer_support -> { closeDrawer(); ContactSupportMenuListener(this).onMenuItemClick(item) }
                R.id.drawer_list_style -> { closeDrawer(); ListStyleMenuClickListener(this).onMenuItemClick(item) }
                R.id.drawer_call_filter -> { closeDrawer(); PrimaryClickHandler(this, 1).onClick(view) }
                R.id.drawer_notes -> ActionClickListener2(this, 1).onClick(view)
                R.id.drawer_voicemail -> ClickActionDispatcher(this, 2).onClick(view)
                R.id.drawer_subscriptions -> { closeDrawer(); MultiViewClickListener(this, 0).onClick(view) }
                R.id.drawer_referral -> DialerReferralClickListener(this).onClick(view)
                R.id.drawer_default_dialer -> { closeDrawer(); requestDialerRole() }
            }
            true
        }
    }

    /** Asks the system for the dialer role; the result comes back under request code 101. */
    fun requestDialerRole() {
        val roleManager = getSystemService(RoleManager::class.java)
        if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_DIALER) && !roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
            startActivityForResult(roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER), 101)
        }
    }

    /** Leaves the current destination of the dialer's navigation graph. */
    fun navigateBack() {
        getNavController().navigateUp()
    }

    fun getNavController(): NavController =
        (supportFragmentManager.findFragmentById(binding.frameLayout.id) as NavHostFragment).navController

    fun getCurrentDestinationId(): Int? = getNavController().currentDestination?.id

    fun getAuthHelper(): FirebaseAuth = FirebaseAuth.getInstance()

    fun closeDrawer() {
        binding.drawer.closeDrawer(GravityCompat.START)
    }

    fun closeOverlays() {
        closeDrawer()
    }

    /** Reloads the phonebook into the shared view model, where search and the tabs read it. */
    fun refreshContacts() {
        contactsHelper.getContacts { contacts ->
            contactsViewModel.allContacts.value = contacts
            contactsViewModel.contacts.value = contacts
        }
    }

    fun updateFilterDot() {
        // The filter icon shows as selected while a filter other than "all calls" is set.
        binding.headerBinding.thirdIcon.isSelected = settings.inner.getInt("FILTER_CALLS", -1) != -1
    }

    companion object {
        const val INITIAL_TAB = "INITIAL_TAB"
    }
}
