/*
 * Shows one device contact, read by the id in the intent, as a detail screen with cards for
 * numbers, emails, addresses, events, websites, groups, notes, work info, messenger sources,
 * recent calls and quick actions. Each onResume asks for contact permissions, loads the contact on
 * a background thread and posts runnables that call refreshContact. refreshContact starts the call
 * screen preview, watches the contact's assignment, posts a render runnable and starts the source
 * and linked-contact loads. renderContactDetails rebuilds every card from the contact,
 * accountSources and linkedContacts, then loads call logs and quick actions. onStop stops any
 * running preview and its player.
 */
package com.zenvovo.phoneapp.modules.dialer.activities

import app.callbacks3.CallbackPreviewInjector
import com.zenvovo.phoneapp.R

import addresses.AddressClickListener
import app.util.ServiceInitializer
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import ui.ContactSourcesCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import ui.CallLogsObserver
import ui.BlockNumbersAction
import ui.CallHistoryClickListener
import callbacks.ContactIdMissingRunnable
import app.dialer.calls.AppUtils.getBlockedNumbers
import app.dialer.calls.AppUtils.isNumberBlocked as isBlocked
import app.dialer.calls.AppUtils.isSimPresent
import app.callscreen.CallScreenSettingsHolder
import app.dialer.viewmodel.DialerViewModel
import app.dialer.viewmodel.GetCallLogsForNumbersCoroutine
import app.viewmodel.CateogoryViewModel as CategoryViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.callbacks3.MultiLongClickListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import common.SetSimClickListener
import app.helpers2.AdSizeHelper
import utils.getAppPreferences
import helpers.RemoteConfig.getRemoteConfig
import core.showPermissionDeniedDialog
import app.ui.binding.ContactDetailBinding
import app.ui.binding.ContactRowBinding
import app.ui.binding.ItemCardBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AppDialogBuilder
import extensions.disable
import extensions.enable
import utils.ensureBackgroundThread
import extensions.getAppIconIcon
import extensions.getContactUri
import extensions.getSourceTypeString
import utils.makeGone
import utils.makeVisible
import extensions.numberLabel
import extensions.setTextOrGone
import utils.setVisible
import extensions.setupWindow
import extensions.shareContacts
import utils.toast
import utils.tryStartActivity
import helpers.ContactSourcesTask
import app.contacts.callbacks.ContactsHelper
import helpers.LinkedContactsTask
import helpers.RemoveAssignmentDialogSetup
import app.callbacks.ContactInsetsListener as ContactDetailInsetsListener
import kotlinx.coroutines.launch
import clicks.ActionClickListener
import listeners.AssignedContactObserver
import listeners.FavoriteClickListener
import listeners.SendEmailClickListener
import maps.AddressMapClickListener
import contacts.Contact
import contacts.ContactNumber
import contacts.ContactSource
import permissions.askPermissions
import app.permissions.PermissionRequest
import results.areAllGranted
import runnables.RenderContactRunnable
import app.contactpicker.AssignContactContentPicker
import app.contactpicker.AssignContactContentPickerFragment as AssignedOptionsSheet
import ui.AddressComparator
import ui.AssignDialogCallback
import app.ui.base.BaseActivity
import app.callbacks3.CatImageSetupCoroutine
import app.callbacks3.ClickActionListener
import app.callbacks3.ClickDispatcher
import ui.ContactLoadingRunnable
import ui.ContactNotFoundRunnable
import ui.ContactRefreshRunnable
import app.callbacks3.DefaultAdListener
import ui.DeleteContactDialogSetup
import ui.EditButtonClickListener
import ui.EventComparator
import ui.GroupComparator
import app.callbacks3.ItemClickListener
import ui.LinkedContactsCallback
import ui.LinkedContactsHandler
import app.callbacks3.PhoneNumberLongClickListener
import ui.QuickActionHandler
import ui.SendSmsClickListener
import ui.SourceAvatarClickListener
import ui.SourceClickListener
import ui.SourceComparator
import ui.StartCallClickListener
import ui.NumberClickListener
import ui.WebsiteClickListener
import app.backup.TrialManager
import app.backup.createPlayer
import java.util.Locale
import java.util.Timer
import kotlin.coroutines.EmptyCoroutineContext

class ContactDetailActivity : BaseActivity() {

    /** Hilt's place: fills the fields above once the activity has a context. */
    override fun inject() {
        (generatedComponent() as CallbackPreviewInjector).injectContactDetailActivity(this)
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must first be touched on one thread.
     * Here that is the main thread, in onCreate.
     */
    val binding: ContactDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ContactDetailBinding.inflate(layoutInflater)
    }
    /**
     * This holds at most one preview timer. Every preview entry point and onStop cancel it and set
     * it back to null.
     */
    var previewTimer: Timer? = null
    /**
     * Both view models come from viewModels, so they are scoped to this activity and survive
     * configuration changes.
     */
    val contactViewModel by viewModels<DialerViewModel>()
    val categoriesViewModel by viewModels<CategoryViewModel>()

    var adView: AdView? = null
    lateinit var contactsHelper: ContactsHelper
    /**
     * When this is null, showAssignOptions offers a new assignment. When it is set, the
     * assignment's type and media drive the preview in refreshContact.
     */
    var assignedContact: AssignedContacts? = null
    /**
     * At most one player exists at a time, because playVideoPreview releases the previous one
     * before creating another.
     */
    var mediaPlayer: ExoPlayer? = null
    /**
     * Set to true just before the system editor opens. If the contact can no longer be found after
     * that, onResume finishes the screen instead of showing the not-found state.
     */
    var shouldFinish: Boolean = false
    var contact: Contact? = null
    /**
     * This starts as false, so the first refreshContact call skips the preview and only flips the
     * flag.
     */
    var isFirstResume = false
    /**
     * -404 means no id was passed. onResume treats both -404 and 0 as a missing id.
     */
    var contactId = -404
    /**
     * These contacts are joined with the main contact when renderContactDetails builds the source
     * rows.
     */
    val linkedContacts: ArrayList<Contact> = ArrayList()
    /**
     * This is passed to getSourceTypeString to turn each contact's source into the name shown on
     * its source row.
     */
    var accountSources: ArrayList<ContactSource> = ArrayList<ContactSource>()

    /**
     * Only builds the static screen here. The contact itself is loaded in onResume, so it is
     * reloaded every time the screen comes back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(toolbar, navIcon = 2131231278)

        // With the decor no longer fitting system windows, the content draws under the system
        // bars. The insets listener set below then receives the insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        applySystemBarColors(binding.root, android.R.color.transparent, 2131099648)
        window.setupWindow()

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ContactDetailInsetsListener(this))

        // The banner is only added when TrialManager says the paywall applies. The null check
        // stops a second AdView being added if this block runs again.
        if (TrialManager.shouldShowPaywall()) {
            if (adView == null) {
                adView = AdView(this).apply {
                    adUnitId = getRemoteConfig().getString("banner_for_some_places")
                    adListener = DefaultAdListener()
                    binding.adViewContainer.addView(this)
                    setAdSize(AdSizeHelper.getAdSize(this@ContactDetailActivity))
                }
            }
            // A failed load is logged under its own tag, and the container is still made visible
            // afterwards.
            try {
                adView?.loadAd(AdRequest.Builder().build())
            } catch (e: Exception) {
                ServiceInitializer.logError(e, "BannerLoadingError")
            }
            binding.adViewContainer.makeVisible()

        }
        binding.editButton.setOnClickListener(EditButtonClickListener(this, 0))
        // A missing extra, or a null intent, gives -404. onResume reads the extra again before
        // every load.
        contactId = intent?.getIntExtra("CONTACT_ID", -404) ?: -404
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131755010, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Handles the toolbar actions. Every branch ends by returning the superclass result, so
     * handled items still fall through to it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // Editing needs a loaded contact. Without one, the screen only shows a toast.
            R.id.edit -> {
                if (contact == null) {
                    toast(getString(2132084132))
                } else {
                    // Remembers that the system editor was opened, so a vanished contact closes this screen
                    shouldFinish = true
                    val intent = Intent()
                    intent.action = Intent.ACTION_EDIT
                    intent.data = getContactUri(contact!!)
                    tryStartActivity(intent)
                }
            }

            // Deleting needs WRITE_CONTACTS. The confirmation dialog is built only after every
            // requested permission is granted.
            R.id.delete -> {
                val request = askPermissions(this, "android.permission.WRITE_CONTACTS").build()
                request.listeners.add(object : PermissionRequest.Listener {
                    override fun onPermissionsResult(result: ArrayList<*>) {
                        if (areAllGranted(result)) {
                            // An extra sentence is added when the sources holder has more than one
                            // row. That holder only keeps messenger source rows, per
                            // renderContactDetails.
                            val extraText = if (binding.contactSourcesHolder.childCount > 1) {
                                "\n\n" + getString(2132083451)
                            } else ""

                            val str = getString(2132084293) + extraText
                            val dialogSetup = DeleteContactDialogSetup(this@ContactDetailActivity, str)
                            val builder = AppDialogBuilder(this@ContactDetailActivity, 2132148731)
                            // The dialog can't be cancelled by tapping outside or pressing back,
                            // so it closes only through its own buttons.
                            builder.setCancelable(false)
                            dialogSetup.invoke(builder)
                            builder.create().show()
                        } else {
                            showPermissionDeniedDialog(this@ContactDetailActivity)
                        }
                        // The listener removes itself after its single result, so it can't fire
                        // again for a later request.
                        request.removeListener(this)
                    }
                })
                request.send()

            }

            R.id.share -> {
                contact?.let {
                    shareContacts(arrayListOf(it))
                }
            }

            // Hands the contact's URI to the system quick contact action. Nothing happens when no
            // contact is loaded.
            R.id.open_with -> {
                contact?.let { item ->
                    val uri = getContactUri(item)
                    val intent = Intent().apply {
                        action = ContactsContract.QuickContact.ACTION_QUICK_CONTACT
                        data = uri
                    }
                    tryStartActivity(intent)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every resume, so the contact is reloaded after the editor or any other screen
     * returns. Both read and write permission are requested each time.
     */
    override fun onResume() {
        super.onResume()
        val request = askPermissions(
            this,
            "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS"
        ).build()
        request.listeners.add(object : PermissionRequest.Listener {
            override fun onPermissionsResult(result: ArrayList<*>) {
                if (areAllGranted(result)) {
                    // The contact lookup runs off the main thread. Every UI change is posted back
                    // through runOnUiThread.
                    ensureBackgroundThread {
                        contactId = intent?.getIntExtra("CONTACT_ID", -404) ?: -404
                        runOnUiThread(ContactLoadingRunnable(this@ContactDetailActivity, 0))

                        // Example: an intent with id 57 loads contact 57. A missing contact shows
                        // the not-found state, or closes the screen if the editor was opened. A
                        // found contact posts a refresh.
                        if (contactId != 0 && contactId != -404) {
                            contact = contactsHelper.getContactById(contactId)

                            if (contact == null) {
                                if (!shouldFinish) {
                                    runOnUiThread(ContactNotFoundRunnable(this@ContactDetailActivity, 0))
                                } else finish()

                            } else {
                                runOnUiThread(ContactRefreshRunnable(this@ContactDetailActivity, 1))
                            }
                        } else if (contact == null) {
                            runOnUiThread(ContactIdMissingRunnable(this@ContactDetailActivity, 1))
                            finish()
                        } else {
                            runOnUiThread(ContactRefreshRunnable(this@ContactDetailActivity, 0))
                        }
                    }
                } else {
                    showPermissionDeniedDialog(this@ContactDetailActivity)
                }
                request.removeListener(this)
            }
        })
        request.send()
    }

    /**
     * Rebuilds the number cards from the current contact and sets the call and SMS buttons to
     * match. It does nothing when no contact is loaded.
     */
    fun renderNumbers() {
        val contact = contact ?: return
        val numbers = contact.phoneNumbers.toMutableSet() as LinkedHashSet<ContactNumber>
        val seen = HashSet<String>()

        // Numbers that share their last 9 digits are shown once
        val filteredNumbers = numbers.filter {
            // Numbers shorter than 9 digits are compared whole. For example, 5551234567 and
            // +15551234567 both end in 551234567, so only the first one seen stays.
            val digitsToMatch = if (it.normalizedNumber.length >= 9) {
                it.normalizedNumber.substring(it.normalizedNumber.length - 9)
            } else it.normalizedNumber
            // HashSet.add returns false for a key it already holds, so filter keeps only the first
            // number for each key.
            seen.add(digitsToMatch)
        }.toMutableSet() as LinkedHashSet<ContactNumber>

        // sortedByDescending is stable, so primary numbers move to the front and the rest keep
        // their original order.
        val finalValues = filteredNumbers.sortedByDescending { it.isPrimary }.toMutableSet() as LinkedHashSet<ContactNumber>

        binding.apply {

            contactNumbersHolder.enable()
            contactNumbersHolder.removeAllViews()

            if (finalValues.isNotEmpty()) {

                finalValues.forEachIndexed { index, contactNumber ->

                    val item = ItemCardBinding.inflate(layoutInflater, binding.contactNumbersHolder)
                    val root = item.root
                    binding.contactNumbersHolder.addView(root)

                    val leadingIcon = item.iconImage
                    leadingIcon.setImageResource(2131231692)

                    val trailingIcon = item.trailingIcon
                    trailingIcon.setImageResource(2131230958)

                    item.titleText.text = contactNumber.value

                    item.subtitleText.text = numberLabel(contactNumber.label, contactNumber.type)

                    // A long press, a tap on the row and a tap on the trailing icon each get their
                    // own listener with the same number.
                    root.setOnLongClickListener(PhoneNumberLongClickListener(this@ContactDetailActivity, contactNumber, item))
                    root.setOnClickListener(NumberClickListener(0, this@ContactDetailActivity, contactNumber))
                    trailingIcon.setOnClickListener(ClickDispatcher(0, this@ContactDetailActivity, contactNumber))
                    // Only the first row shows the section icon. INVISIBLE still reserves the
                    // icon's space, so the text of every row stays aligned.
                    if (index == 0) leadingIcon.makeVisible() else leadingIcon.visibility = View.INVISIBLE
                }

                for (contactNumber in finalValues) {
                }

                binding.contactNumbersHolder.makeVisible()
            } else binding.contactNumbersHolder.makeGone()

            // The SMS button is only made visible here, never hidden. Its enabled state follows
            // the list through setActionButtonEnabled below.
            if (finalValues.isNotEmpty()) {
                contactSendSms.makeVisible()
            }

            setActionButtonEnabled(contactStartCall.id, finalValues.isNotEmpty())
            setActionButtonEnabled(contactSendSms.id, finalValues.isNotEmpty())
        }
    }

    /** The rows a loader hands in (androidx.room.b_2 kind 2) before the details are rendered again. */
    var items: ArrayList<*>? = null

    /**
     * Clears and rebuilds each card section from the contact, in screen order, then loads the call
     * logs and quick actions. It returns early when the activity is finishing, destroyed or has no
     * contact.
     */
    fun renderContactDetails() {
        if (isFinishing || isDestroyed || contact == null) return

        renderNumbers()

        if (contact != null) {

            binding.contactEmailsHolder.run {

                enable()
                removeAllViews()

                val items = contact!!.emails

                if (items.isNotEmpty()) {

                    items.forEachIndexed { index, contactEmail ->

                        val item = ItemCardBinding.inflate(layoutInflater, binding.contactEmailsHolder)
                        val email = item.root

                        binding.contactEmailsHolder.addView(email)

                        val leadingIcon = item.iconImage
                        leadingIcon.setImageResource(2131230851)

                        item.trailingIcon.makeGone()
                        item.titleText.text = contactEmail.value

                        var emailLabel = contactEmail.label

                        // Type 0 keeps the contact's own custom label. Any other type is replaced
                        // by a fixed string: home, work and mobile each get their own, and any
                        // other type shares a fallback.
                        if (contactEmail.type != 0)
                            emailLabel = when (contactEmail.type) {
                                CommonDataKinds.Email.TYPE_HOME -> 2132083807
                                CommonDataKinds.Email.TYPE_WORK -> 2132084737
                                CommonDataKinds.Email.TYPE_MOBILE -> 2132084002
                                else -> 2132084224
                            }.let { getString(it) }

                        item.subtitleText.text = emailLabel

                        setCopyOnLongClick(email, contactEmail.value)

                        email.setOnClickListener(ItemClickListener(0, this@ContactDetailActivity, contactEmail))

                        if (index == 0) {
                            leadingIcon.makeVisible()
                        } else {
                            leadingIcon.visibility = View.INVISIBLE
                        }
                    }

                    binding.contactEmailsHolder.makeVisible()
                } else binding.contactEmailsHolder.makeGone()

                // The email button is enabled exactly when at least one email card was added.
                setActionButtonEnabled(binding.contactSendEmail.id, items.isNotEmpty())
            }
        }

        if (contact != null) {
            // Addresses are copied into a set, ordered by AddressComparator, then put into an
            // insertion-ordered set, so rows follow the comparator's order.
            val address = (contact!!.addresses.toMutableSet() as LinkedHashSet)
                .sortedWith(AddressComparator()).toMutableSet() as LinkedHashSet
            binding.contactAddressesHolder.run {
                enable()
                removeAllViews()
                if (address.isNotEmpty()) {
                    address.forEachIndexed { index, contactAddress ->
                        val item = ItemCardBinding.inflate(layoutInflater, binding.contactAddressesHolder)
                        val addressView = item.root

                        binding.contactAddressesHolder.addView(addressView)

                        val leadingIcon = item.iconImage
                        leadingIcon.setImageResource(2131231728)

                        val trailingIcon = item.trailingIcon
                        trailingIcon.setImageResource(2131231039)
                        item.titleText.text = contactAddress.value

                        var addressLabel = contactAddress.label

                        // As with emails, type 0 keeps the custom label. Home and work have their
                        // own strings, and every other type uses the fallback.
                        if (contactAddress.type != 0)
                            addressLabel = when (contactAddress.type) {
                                CommonDataKinds.StructuredPostal.TYPE_HOME -> 2132083807
                                CommonDataKinds.StructuredPostal.TYPE_WORK -> 2132084737
                                else -> 2132084224
                            }.let { getString(it) }

                        item.subtitleText.text = addressLabel

                        setCopyOnLongClick(addressView, contactAddress.value)

                        // A tap on the row and a tap on the trailing icon get separate listeners
                        // for the same address.
                        addressView.setOnClickListener(AddressClickListener(1, this@ContactDetailActivity, contactAddress))
                        trailingIcon.setOnClickListener(AddressMapClickListener(1, this@ContactDetailActivity, contactAddress))

                        if (index == 0) {
                            leadingIcon.makeVisible()
                        } else {
                            leadingIcon.visibility = View.INVISIBLE
                        }
                    }

                    binding.contactAddressesHolder.makeVisible()
                }
                else binding.contactAddressesHolder.makeGone()
            }
        }

        if (contact != null) {
            val events = contact!!.events.toMutableSet() as LinkedHashSet
            val items = events.sortedWith(EventComparator()).toMutableSet() as LinkedHashSet

            binding.contactEventsHolder.run {
                enable()
                removeAllViews()
                if (items.isNotEmpty()) {
                    items.forEach { event ->

                        val item = ItemCardBinding.inflate(layoutInflater, binding.contactEventsHolder)
                        item.trailingIcon.makeGone()
                        // Anniversaries and birthdays get their own icons, and every other type
                        // shares one icon.
                        val icon = when (event.type) {
                            CommonDataKinds.Event.TYPE_ANNIVERSARY -> 2131231128
                            CommonDataKinds.Event.TYPE_BIRTHDAY -> 2131230924
                            else -> 2131230925
                        }

                        item.iconImage.setImageResource(icon)
                        binding.contactEventsHolder.addView(item.root)

                        val value = event.value
                        // The subtitle always shows the event's value, or is hidden by
                        // setTextOrGone when there is no value.
                        setTextOrGone(value, true, item.subtitleText)

                        // A type 0 event uses its value as the title. Other types use a fixed
                        // name, with the same fallback string for types without their own.
                        item.titleText.text = if (event.type == 0) value else getString(
                            when (event.type) {
                                CommonDataKinds.Event.TYPE_ANNIVERSARY -> 2132082772
                                CommonDataKinds.Event.TYPE_BIRTHDAY -> 2132082851
                                else -> 2132084224
                            }
                        )
                        setCopyOnLongClick(item.root, value)
                    }

                    binding.contactEventsHolder.makeVisible()
                } else binding.contactEventsHolder.makeGone()
            }
        }

        if (contact != null) {
            // Websites are sorted in natural String order, which is case-sensitive. Each one
            // becomes a row that copies on long press and opens through WebsiteClickListener.
            val websites = (contact!!.websites.toMutableSet() as LinkedHashSet<String>)
                .sorted().toMutableSet() as LinkedHashSet<String>
            binding.contactWebsitesHolder.run {
                enable()
                removeAllViews()
                if (websites.isNotEmpty()) {

                    websites.forEach {

                        val item = ItemCardBinding.inflate(layoutInflater, binding.contactWebsitesHolder)

                        binding.contactWebsitesHolder.addView(item.root)
                        item.iconImage.setImageResource(2131231554)
                        item.trailingIcon.makeGone()
                        item.subtitleText.makeGone()

                        item.titleText.text = it
                        setCopyOnLongClick(item.root, it)
                        item.root.setOnClickListener(WebsiteClickListener(0, this@ContactDetailActivity, it))
                    }

                    binding.contactWebsitesHolder.makeVisible()
                } else binding.contactWebsitesHolder.makeGone()
            }
        }

        val groups = (contact!!.groups.toMutableSet() as LinkedHashSet)
            .sortedWith(GroupComparator()).toMutableSet() as LinkedHashSet
        binding.contactGroupsHolder.run {
            enable()
            removeAllViews()
            // Visibility is set before the rows are added, so the holder is hidden whenever the
            // contact has no groups.
            setVisible(groups.isNotEmpty())

            groups.forEach { group ->

                val item = ItemCardBinding.inflate(layoutInflater, binding.contactGroupsHolder)
                item.trailingIcon.makeGone()
                item.subtitleText.makeGone()

                item.iconImage.setImageResource(2131231267)

                binding.contactGroupsHolder.addView(item.root)
                item.titleText.text = group.title
            }
        }

        if (contact != null) {
            val notes = contact!!.notes

            // Empty notes hide the card without clearing it first. Any old row stays in the hidden
            // holder until notes appear again.
            if (notes.isNotEmpty()) {
                binding.contactNotes.enable()
                binding.contactNotes.removeAllViews()

                val item = ItemCardBinding.inflate(layoutInflater, binding.contactNotes)
                binding.contactNotes.addView(item.root)
                item.iconImage.setImageResource(2131231031)
                item.trailingIcon.makeGone()
                item.subtitleText.makeGone()

                item.titleText.text = notes
                setCopyOnLongClick(item.root, notes)

                binding.contactNotes.makeVisible()
            } else binding.contactNotes.makeGone()
        }

        if (contact != null) {
            val organization = contact!!.organization

            if (organization.isNotEmpty()) {
                val organizationName = organization.company
                val organizationDepartment = organization.department
                val workInfo = binding.workInfo

                // The separator is only added when there is a company name. For example, company A
                // with department B gives "A • B", while no company with department B gives just
                // "B".
                val prefix = if (organizationName.isNotEmpty()) organizationName + " \u2022 " else organizationName
                workInfo.makeVisible()
                workInfo.text = prefix + organizationDepartment

                binding.contactOrganizationCompany.run {
                    enable()
                    removeAllViews()

                    val item = ItemCardBinding.inflate(layoutInflater, binding.contactOrganizationCompany)
                    binding.contactOrganizationCompany.addView(item.root)
                    item.iconImage.setImageResource(2131230854)
                    item.trailingIcon.makeGone()

                    val cardTitleText = item.subtitleText
                    val suBtitleText = item.titleText

                    // The subtitle view shows the department and the title view shows the company.
                    // Each is hidden when its text is empty.
                    cardTitleText.setVisible(organizationDepartment.isNotEmpty())
                    suBtitleText.setVisible(organizationName.isNotEmpty())

                    cardTitleText.text = organizationDepartment
                    suBtitleText.text = organizationName

                    // A long press copies only the company name, not the department.
                    setCopyOnLongClick(item.root, organizationName)
                    binding.contactOrganizationCompany.makeVisible()
                }
            } else {
                binding.workInfo.makeGone()
                binding.contactOrganizationCompany.makeGone()
            }
        }
        binding.contactSourcesHolder.removeAllViews()
        binding.contactSourcesHolder.enable()

        // Keys are contacts, so linked contacts that are equal under Contact.equals share one
        // entry.
        var accountNameMap: HashMap<Contact, String> = HashMap()
        val sources = accountSources
        accountNameMap[contact!!] = getSourceTypeString(contact!!.source, sources)
        for (linkedContact in linkedContacts.toList()) {
            accountNameMap[linkedContact] = getSourceTypeString(linkedContact.source, accountSources)
        }

        // A single entry needs no sorting. With more than one, the entries are ordered by
        // SourceComparator and kept in that order in the map.
        if (accountNameMap.size > 1) {
            accountNameMap = accountNameMap.toList().sortedWith(SourceComparator()).toMap() as LinkedHashMap<Contact, String>
        }

        var whatsappAvail = 0
        for ((key, value) in accountNameMap) {
            val row = ContactRowBinding.inflate(layoutInflater, binding.contactSourcesHolder)
            val avatarImage = row.avatarImage as ImageView

            (row.nameText as android.widget.TextView).text = if (value == "") getString(2132084262) else value
            row.parentView.setOnClickListener(SourceClickListener(0, this, key))
            avatarImage.setOnClickListener(SourceAvatarClickListener(this, key))

            // Each of the five messenger source names gets the matching installed app's icon on
            // its avatar. The check ignores case and uses the default locale.
            if (value.lowercase(Locale.getDefault()) == "whatsapp") {
                avatarImage.setImageDrawable(getAppIconIcon("com.whatsapp"))
                avatarImage.makeVisible()
            }

            if (value.lowercase(Locale.getDefault()) == "signal") {
                avatarImage.setImageDrawable(getAppIconIcon("org.thoughtcrime.securesms"))
                avatarImage.makeVisible()
            }
            if (value.lowercase(Locale.getDefault()) == "viber") {
                avatarImage.setImageDrawable(getAppIconIcon("com.viber.voip"))
                avatarImage.makeVisible()
            }
            if (value.lowercase(Locale.getDefault()) == "telegram") {

                avatarImage.setImageDrawable(getAppIconIcon("org.telegram.messenger"))
                avatarImage.makeVisible()
            }
            if (value.lowercase(Locale.getDefault()) == "threema") {
                avatarImage.setImageDrawable(getAppIconIcon("ch.threema.app"))
                avatarImage.makeVisible()
            }
            // Only messenger sources get a row
            when (value.lowercase(Locale.getDefault())) {
                "telegram", "threema", "signal", "viber", "whatsapp" -> {}
                else -> continue
            }
            // Counts the rows actually added. Only rows whose source name matches one of the five
            // messengers reach this point.
            ++whatsappAvail

            binding.contactSourcesHolder.addView(row.root)

        }
        // The holder is shown only when at least one messenger row was added.
        binding.contactSourcesHolder.setVisible(
            if (whatsappAvail < 1) false
            else true
        )
        loadCallLogs()
        renderQuickActions()
    }

    /**
     * Rebuilds the two quick action rows: the block row, whose label depends on whether a number
     * is already blocked, and a second row handled by QuickActionHandler.
     */
    fun renderQuickActions() {
        val holder = binding.quickActionsHolder
        holder.enable()
        holder.removeAllViews()

        val label = getString(
            if (hasBlockedNumber()) 2132084646
            else R.string.block_number
        )
        binding.quickActionsHolder.addView(addActionRow(label, 2131230889, BlockNumbersAction(this)))
        val noteLabel = getString(2132082747)
        binding.quickActionsHolder.addView(addActionRow(noteLabel, 2131231052, QuickActionHandler(this, holder)))

        holder.makeVisible()
    }

    /**
     * Inflates one quick action card with the given title and icon. A tap runs the action through
     * ActionClickListener. The caller adds the returned rootLayout to the holder.
     */
    fun addActionRow(title: String, icon: Int, action: () -> Unit): LinearLayout {
        val item = ItemCardBinding.inflate(layoutInflater, binding.quickActionsHolder)
        item.iconImage.makeVisible()
        item.trailingIcon.makeGone()
        item.iconImage.setImageResource(icon)
        item.subtitleText.makeGone()
        item.titleText.text = title
        item.root.setOnClickListener(ActionClickListener(action, 1))
        return item.rootLayout
    }

    /**
     * Reads the blocked list once, then checks each normalized number against it. It returns false
     * when no contact is loaded or none of its numbers is blocked.
     */
    fun hasBlockedNumber(): Boolean {
        val blockedNumbers = getBlockedNumbers(this)
        val phoneNumbers = contact?.phoneNumbers?.map { it.normalizedNumber } ?: return false

        val matchCount = phoneNumbers.count { number ->
            isBlocked(this, number, blockedNumbers)
        }

        return matchCount > 0
    }

    /**
     * Requests recent call logs for every normalized number of the contact. Each call builds a new
     * LiveData, observed until this activity's lifecycle ends.
     */
    fun loadCallLogs() {
        binding.callLogsHeader.setOnClickListener(CallHistoryClickListener(this))
        binding.callLogsHolder.enable()
        contact?.let { cnt ->
            val numbers = cnt.phoneNumbers.map { it.normalizedNumber }
            // The liveData builder runs the block while the data is observed. After the last
            // observer goes inactive, the block is cancelled only if 5000 ms pass without a new
            // active observer.
            val callLogs = liveData(EmptyCoroutineContext, 5000L) { contactViewModel.GetCallLogsForNumbersCoroutine(this, numbers, 3) }
            callLogs.observe(this, Observer(CallLogsObserver(this)))
        }
    }

    /**
     * Stores the contact's starred value in the image's tag and picks the icon from it. A starred
     * value of 1 gives the first drawable.
     */
    fun renderFavorite() {
        if (contact == null) return
        binding.btnFavImage.apply {
            tag = contact!!.starred
            val drawableRes = if (tag == 1) 2131231854 else 2131231855
            setImageDrawable(ContextCompat.getDrawable(this@ContactDetailActivity, drawableRes))
        }
        setActionButtonEnabled(binding.contactFav.id, true)
    }

    /**
     * Without a contact this does nothing. With no assignment, it opens the picker for a new one.
     * With an assignment, it opens an options sheet that either edits the assignment or asks
     * whether to remove it.
     */
    fun showAssignOptions() {
        val cnt = this.contact ?: return

        if (assignedContact == null) {
            // The numbers are joined with commas, so numbers 111 and 222 are stored as "111,222".
            // A null number list gives an empty string.
            val assigned = AssignedContacts(
                contact_id = cnt.id.toString(),
                contact_name = cnt.getNameToDisplay(),
                contact_number = cnt.phoneNumbers?.map { it.normalizedNumber }?.joinToString(",") ?: ""
            )

            AssignContactContentPicker.Factory.create(
                assigned,
                assignedContact == null,
                AssignDialogCallback(this, 0)
            ).show(supportFragmentManager, "set_something")

        } else {
            val optionsSheet = AssignedOptionsSheet()
            optionsSheet.callback = object : AssignedOptionsSheet.PickerCallback {
                override fun onResult(option: AssignedOptionsSheet.PickerResult) {
                    when (option) {
                        is AssignedOptionsSheet.PickerResult.PickerSelected -> {
                            val current = assignedContact!!
                            AssignContactContentPicker.Factory.create(
                                current,
                                assignedContact == null,
                                AssignDialogCallback(this@ContactDetailActivity, 0)
                            ).show(supportFragmentManager, "set_something")
                        }

                        is AssignedOptionsSheet.PickerResult.PickerDismissed -> {
                            val dialogSetup = RemoveAssignmentDialogSetup(this@ContactDetailActivity, 2)
                            val builder = AppDialogBuilder(this@ContactDetailActivity, 2132148731)
                            builder.setCancelable(false)
                            dialogSetup.invoke(builder)
                            builder.create().show()
                        }
                    }
                }
            }
            optionsSheet.show(supportFragmentManager, "assigned_option")
        }
    }

    /**
     * Enabled buttons become clickable and focusable, and get the theme's borderless ripple
     * background. Disabled buttons lose their background and have their icon greyed with a fixed
     * color.
     */
    fun setPressEnabled(enabled: Boolean, layout: View, icon: ImageView) {
        layout.isClickable = enabled
        layout.isFocusable = enabled

        if (enabled) {
            val outValue = TypedValue()
            theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
            layout.setBackgroundResource(outValue.resourceId)
            icon.enable()
        } else {
            layout.background = null
            icon.disable(ContextCompat.getColor(this, 2131099796))
        }
    }

    /**
     * Maps each of the four action button ids to its layout and icon. Any other id is ignored.
     */
    fun setActionButtonEnabled(actionButtonId: Int, enabled: Boolean) {
        when (actionButtonId) {
            R.id.contactFav -> setPressEnabled(enabled, binding.contactFav, binding.btnFavImage)
            R.id.contactSendEmail -> setPressEnabled(enabled, binding.contactSendEmail, binding.btnMailImage)
            R.id.contactSendSms -> setPressEnabled(enabled, binding.contactSendSms, binding.btnMessageImage)
            R.id.contactStartCall -> setPressEnabled(enabled, binding.contactStartCall, binding.btnCallImage)
        }
    }

    fun setCopyOnLongClick(view: View, labelToCopy: String) {
        view.setOnLongClickListener(MultiLongClickListener(0, this, labelToCopy))
    }

    /**
     * Called through runnables posted from onResume. It returns early when the activity is
     * finishing, destroyed or has no contact.
     */
    fun refreshContact() {
        if (isDestroyed || isFinishing || contact == null) return

        // The first call only marks the screen as shown; later calls start the call screen preview
        if (!isFirstResume) isFirstResume = true
        else {
            // With no assignment type, the global call screen config drives the preview. Otherwise
            // the assignment's own theme and media are used.
            if (assignedContact?.type.isNullOrEmpty()) {
                val config: CallScreenConfig = CallScreenSettingsHolder.CallScreenConfigProvider.getCurrentConfig()
                startPreview(config.type, config.categoryName, config.mediaType, config.mediaPath)
            } else {
                assignedContact?.let {
                    startPreview(it.type, it.categoryName, it.mediaType, it.mediaPath)
                }
            }
        }

        // Each call adds another observer on the assignment for this contact id. Observers go away
        // when this activity's lifecycle ends.
        val assignedLiveData = contactViewModel.assignedContactsRepo.getAssignedContactForContactId(contactId.toString())
        assignedLiveData?.observe(this, Observer(AssignedContactObserver(this, 2)))

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Rendering is posted as a runnable, not run inline, so it runs on the main thread after
        // this method returns.
        runOnUiThread(RenderContactRunnable(this, 1))

        // Account sources and linked contacts are loaded off the main thread. Their callbacks
        // update this activity when the loads finish.
        ensureBackgroundThread(ContactSourcesTask(contactsHelper, ContactSourcesCallback(this)))

        val linkedContactsHandler = LinkedContactsHandler(this, 0)
        ensureBackgroundThread(
            LinkedContactsTask(contactsHelper, contact!!, LinkedContactsCallback(this, linkedContactsHandler, 0))
        )

        // The SIM button is shown, and given a listener, only when isSimPresent reports a SIM.
        val simPresent = isSimPresent(this)
        binding.setSim.setVisible(simPresent)
        if (simPresent) {
            binding.setSim.setOnClickListener(SetSimClickListener(this, 1))
        }

        binding.contactSendSms.setOnClickListener(SendSmsClickListener(this, 0))
        binding.contactStartCall.setOnClickListener(StartCallClickListener(this, 0))
        binding.contactSendEmail.setOnClickListener(SendEmailClickListener(this, 2))
        binding.contactFav.setOnClickListener(FavoriteClickListener(this, 1))
        findViewById<ProgressBar>(R.id.loadingIndicator)?.makeGone()
    }

    // Stop preview when activity stops
    override fun onStop() {
        super.onStop()
        cancelPreviewTimer()
        releaseMediaPlayer()
    }

    /**
     * Safe to call repeatedly: a null timer is skipped, and the field is always cleared.
     */
    fun cancelPreviewTimer() {
        previewTimer?.cancel()
        previewTimer = null
    }

    /**
     * Stops and releases the current player and clears the field. Any exception is caught and
     * printed, so onStop and the preview methods carry on.
     */
    fun releaseMediaPlayer() {
        try {
            mediaPlayer?.let {

                it.stop()
                it.release()
            }
            mediaPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the call screen preview, but only when the full_screen_preview preference is on, or
     * when no preferences are available. A category theme takes priority over the media type. Any
     * other theme or media type shows nothing.
     */
    fun startPreview(
        theme: String?,
        categoryName: String?,
        mediaType: String?,
        mediaPath: String?
    ) {
        cancelPreviewTimer()
        val preferences = getAppPreferences(this)
        val previewEnabled = preferences == null || preferences.getBoolean("full_screen_preview", true)

        binding.run {
            if (previewEnabled) {
                when {
                    theme == "CB_CATEGORY" -> {
                        // The category image is set up in lifecycleScope, so the coroutine is
                        // cancelled when the activity is destroyed.
                        lifecycleScope.launch(block = CatImageSetupCoroutine(categoryName, this@ContactDetailActivity))
                    }

                    mediaType == "MEDIA_IMAGE" -> {
                        showImagePreview(mediaPath)
                    }

                    mediaType == "MEDIA_VIDEO" -> {
                        playVideoPreview(mediaPath)
                    }
                }
            }
        }
    }

    /**
     * Stops any timer and video first, then swaps the video view for the image view. Glide
     * center-crops the image, shows a placeholder while loading and cross-fades it in.
     */
    fun showImagePreview(uri: String?) {
        cancelPreviewTimer()
        releaseMediaPlayer()
        binding.videoPreview.visibility = View.GONE
        binding.imagePreview.visibility = View.VISIBLE

        val options = RequestOptions()
            .centerCrop()
            .placeholder(2131099691)

        Glide.with(this)
            .load(uri)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.imagePreview)
    }

    /**
     * Releases the old player before creating a new one, so only one player exists. A null uri is
     * passed on as an empty string.
     */
    fun playVideoPreview(uri: String?) {
        releaseMediaPlayer()
        binding.imagePreview.visibility = View.GONE
        binding.videoPreview.visibility = View.VISIBLE

        cancelPreviewTimer()
        mediaPlayer = createPlayer(this, uri.orEmpty())
        binding.videoPlayerView.player = mediaPlayer
    }


}
