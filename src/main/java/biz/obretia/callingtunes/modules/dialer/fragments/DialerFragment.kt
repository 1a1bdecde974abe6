/*
 * Runs the dialer screen: dialpad presses write digits into the number field, and each change goes
 * through dialCode. dialCode either sends a special code or asks the activity-scoped
 * DialerViewModel to search. Results reach SearchAdapter through ContactsObserver, and row taps
 * and swipes come back here as calls, messages or detail screens. Held keys share pressedKeys and
 * tonePlayer so that a tone keeps playing while any key is down. The SIM buttons, clear key,
 * option button and search bar hand this fragment to listener classes, which call back into its
 * public methods such as startPurchaseFlowForHandle and startVoicemailCall.
 */
package biz.obretia.callingtunes.modules.dialer.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.ContactsContract
import android.provider.Settings
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import biz.obretia.callingtunes.modules.dialer.activities.CallHistory
import app.backup.TrialManager
import app.dialer.calls.AppUtils.getSimAccounts
import calls.isDefaultDialer
import app.dialer.calls.AppUtils.isDualSim
import calls.launchCallIntent
import calls.launchSendSmsIntent
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.button.MaterialButton
import com.zenvovo.phoneapp.data.model.SpeedDial
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.customviews.DigitsEditText
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import app.contacts.callbacks.ContactsHelper
import databinding.FragmentDialerBinding
import app.dialer.dialogs.AdFailureListener
import app.dialer.dialogs.ClearLongClickListener
import app.dialer.dialogs.ClickHandler
import app.dialer.dialogs.DialPadTouchListener
import app.dialer.dialogs.DialpadClickListener
import app.dialer.dialogs.PhoneAccountClickListener
import app.dialer.dialogs.PhoneAccountOrHolderClickListener
import app.dialer.dialogs.ProfileDialogLambda
import app.dialer.dialogs.ReferralDialogLambda
import app.dialer.dialogs.ContactsObserver
import app.dialer.dialogs.DialerClickListener
import app.dialer.dialogs.DialerOptionClickListener
import utils.AnalyticsEvent
import utils.beGone
import utils.beInvisible
import utils.beVisible
import utils.beVisibleIf
import utils.logEvent
import extensions.openWhatsAppChat
import utils.showToast
import app.helpers2.AdSizeHelper
import helpers.RemoteConfig
import app.helpers2.SettingsHelper
import app.models.CallEntry
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import contacts.Contact
import roles.DefaultDialerState
import callhistory.adapter.SearchAdapter
import app.util.ServiceInitializer
import swipe.SwipeDecorator
import app.dialer.DeferredUiAction
import tones.DialpadTonePlayer
import app.dialer.viewmodel.DialerViewModel
import app.dialer.viewmodel.ValidationUtils

/**
 * The layout is handed to the Hilt base class, and implementing SearchAdapter.Listener routes
 * result-row taps into onEvent.
 */
class DialerFragment : Hilt_DialerFragment(R.layout.fragment_dialer, true), SearchAdapter.Listener {

    /**
     * Assigned in onViewCreated, so any method or lifecycle callback that reads it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDialerBinding
    /**
     * Every use is null-safe, so swipes, drag-scroll handling and the back callback treat a null
     * adapter like an empty result list.
     */
    var searchAdapter: SearchAdapter? = null
    @Inject
    lateinit var settings: JoltPreference
    @Inject
    lateinit var contactsHelper: ContactsHelper
    @Inject
    lateinit var settingsHelper: app.ads.FullScreenAdManager
    /**
     * Created in onViewCreated; the tone methods do nothing with sound while it is null.
     */
    var tonePlayer: DialpadTonePlayer? = null

    /**
     * Kept on the fragment rather than the view, so the same banner survives view recreation.
     */
    var adView: AdView? = null

    /**
     * Scoped to the activity, so the query and results are shared with the host activity and
     * outlive this fragment's view.
     */
    val viewModel: DialerViewModel by activityViewModels()

    /**
     * True after hideKeypad and false after showKeypad; the scroll listener and the back callback
     * branch on it.
     */
    var keypadVisible = true
    /**
     * Filled from settings at the end of onViewCreated.
     */
    var speedDials: List<SpeedDial> = emptyList()

    val handler = Handler(Looper.getMainLooper())
    /**
     * Platform long-press timeout in milliseconds, read once when the fragment is constructed.
     */
    val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    /**
     * Holds the dialpad keys currently held down; as a set, a second press of the same held key
     * adds nothing. mutableSetOf keeps insertion order, so first() is the earliest key still held.
     */
    val pressedKeys = mutableSetOf<Char>()
    /**
     * Slide duration in milliseconds for both keypad transitions.
     */
    val animationDuration = 200L

    /**
     * Inserts at selectionEnd, so with "12|34" and the caret at 2, pressing '5' gives "12534" with
     * the caret at 3. A selected range is not replaced; the digit goes after it. The trimmed text
     * is then run through dialCode, so every keypress refreshes the search or triggers a code.
     */
    fun insertDigit(digit: Char, view: View?) {
        val cursorPosition = binding.dialedNumber.selectionEnd
        val text = binding.dialedNumber.text!!
        text.insert(cursorPosition, digit.toString())
        // setText moves the caret, so the following setSelection puts it back just after the
        // inserted digit.
        binding.dialedNumber.setText(text)
        binding.dialedNumber.setSelection(cursorPosition + 1)
        dialCode(currentNumber)
        view?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }

    fun closeDialpadKey(v: View) {
        // Action 0 is ACTION_DOWN, so the field handles this like a hardware backspace and deletes
        // the character before the caret.
        val event = KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0)
        binding.dialedNumber.dispatchKeyEvent(event)
        v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }

    // Handles secret dialer codes, otherwise passes the number on to the search
    fun dialCode(dialedNumber: String) {
        val context = activity ?: return
        // Despite the name this is the length. More than 8 means at least one character sits
        // between the 4-character prefix and suffix. For "*#*#1234#*#*" (length 12), substring(4,
        // 8) yields "1234".
        val code = dialedNumber.length
        // Only this exact string matches here; the clear key's long-click handler runs before
        // device info settings open.
        if (dialedNumber == "*#06#") {
            binding.dialpadClearChar.performLongClick()
            startActivity(Intent(Settings.ACTION_DEVICE_INFO_SETTINGS))
        } else if (code > 8 && dialedNumber.startsWith("*#*#") && dialedNumber.endsWith("#*#*")) {
            val secretCode = dialedNumber.substring(4, dialedNumber.length - 4)
            // From API 26 the code goes through TelephonyManager.sendDialerSpecialCode, and only
            // when isDefaultDialer holds. Otherwise nothing is sent and the field is left as it
            // is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (isDefaultDialer(context)) {
                    try {
                        val telephonyManager = context.getSystemService(TelephonyManager::class.java)
                        telephonyManager?.sendDialerSpecialCode(secretCode)
                        // Reached only if the send did not throw, so a failed send leaves the
                        // typed code in the field.
                        binding.dialpadClearChar.performLongClick()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Result.failure<Unit>(e)
                    }
                }
            } else {
                // Before API 26 the code is broadcast as a SECRET_CODE intent with an
                // android_secret_code URI, and the field is cleared through the long-click
                // handler.
                val uri = Uri.parse("android_secret_code://$secretCode")
                val intent = Intent("android.provider.Telephony.SECRET_CODE", uri)
                context.sendBroadcast(intent)
                binding.dialpadClearChar.performLongClick()
            }
        } else {
            // Any other input, including a half-typed code, becomes the search query.
            viewModel.searchContact(dialedNumber, true)
        }
    }

    val dialedNumberText: DigitsEditText get() = binding.dialedNumber
    /**
     * Trimmed text of the field; an empty string means nothing is dialed, which
     * startPurchaseFlowForHandle and the option-button watcher check.
     */
    val currentNumber: String get() = binding.dialedNumber.text.toString().trim()

    /**
     * Marks the key holder clickable and long-clickable and hands all its touch handling to
     * DialPadTouchListener. The flag is true for 0-9 and false for +, * and #.
     */
    fun setupDialpadTouch(
        view: RelativeLayout,
        digit: Char,
        isRegularDigit: Boolean,
    ) {
        view.isClickable = true
        view.isLongClickable = true

        view.setOnTouchListener(DialPadTouchListener(this, digit, view, isRegularDigit))
    }

    /**
     * Sets keypadVisible to false and slides the keypad out to GONE. beginDelayedTransition must
     * run before the visibility change, or the change happens without animation. The search bar
     * card appears only when hosted by DialerActivityv2.
     */
    fun showKeypad() {
        keypadVisible = false
        val transition = Slide()
        transition.duration = animationDuration
        transition.addTarget(binding.keypad)
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.keypad.apply {
            visibility = View.GONE
        }

        binding.searchBar.show()

        binding.searchBarCard.beVisibleIf(activity is DialerActivityv2)
    }

    /**
     * Opposite of showKeypad: it marks keypadVisible true, hides the search bar, slides the keypad
     * in to VISIBLE and removes the search bar card.
     */
    fun hideKeypad() {
        keypadVisible = true
        binding.searchBar.hide()

        val transition = Slide()
        transition.duration = animationDuration
        transition.addTarget(binding.keypad)
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.keypad.apply {
            visibility = View.VISIBLE
        }

        binding.searchBarCard.beGone()
    }

    /**
     * Returns early only when the "dial_pad_tone" preference is explicitly false (it defaults to
     * true). With no activity or no preferences the check is skipped. The key is tracked and the
     * start time recorded even when toneMap has no entry (-1), so release bookkeeping stays
     * consistent.
     */
    fun startDialpadTone(digit: Char) {
        val activity = activity
        if (activity != null) {
            val preferences = SettingsHelper.getPreferences(activity)
            if (preferences != null && !preferences.getBoolean("dial_pad_tone", true)) {
                return
            }
        }
        pressedKeys.add(digit)
        tonePlayer?.let { player ->
            player.toneStartTime = System.currentTimeMillis()
            val tone = DialpadTonePlayer.toneMap[digit] ?: -1
            // No tone while the ringer is silent or on vibrate
            if (tone != -1 && player.audioManager.ringerMode !in arrayOf(0, 1)) {
                player.toneGenerator?.startTone(tone)
            }
        }
    }

    /**
     * Applies the same preference gate as startDialpadTone. A release for a key that is not
     * tracked, such as a second release of the same key, returns without touching the tone.
     */
    fun stopDialpadTone(digit: Char) {
        val activity = activity
        if (activity != null) {
            val preferences = SettingsHelper.getPreferences(activity)
            if (preferences != null && !preferences.getBoolean("dial_pad_tone", true)) {
                return
            }
        }
        if (!pressedKeys.remove(digit)) {
            return
        }
        // Only the last released key ends the tone. Otherwise the earliest key still held
        // restarts, so holding 1, pressing 2 and releasing 2 goes back to the tone for 1.
        // startDialpadTone re-adds that key harmlessly and resets toneStartTime.
        if (pressedKeys.isEmpty()) {
            tonePlayer?.let { player ->
                // Each tone plays for at least 150 ms
                val elapsed = System.currentTimeMillis() - player.toneStartTime
                // Example: released 60 ms after the tone started, DeferredUiAction is posted to
                // run 90 ms later instead of stopTone being called now.
                if (elapsed < 150L) {
                    Handler(Looper.getMainLooper()).postDelayed(DeferredUiAction(player, 0), 150L - elapsed)
                } else {
                    player.toneGenerator?.stopTone()
                }
            }
        } else {
            startDialpadTone(pressedKeys.first())
        }
    }

    override fun onDestroy() {
        // The view model is activity-scoped, so the query is reset to empty before this fragment
        // goes away.
        viewModel.searchContact("", true)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val dialedNumber = binding.dialedNumber
        // Posting delays the focus request until the view has been attached and laid out; with
        // setShowSoftInputOnFocus(false), focus shows the caret without the keyboard.
        dialedNumber.post {
            dialedNumber.requestFocus()
        }
    }

    override fun onStart() {
        super.onStart()
        // Issues an empty search on every start, and runs after onViewCreated.
        viewModel.searchContact("", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDialerBinding.bind(view)

        tonePlayer = DialpadTonePlayer(requireContext())

        // A literal "null" string is treated like a missing argument when the field is prefilled
        // below.
        val dialedNumber = arguments?.getString("number")

        // The banner is set up only while TrialManager.shouldShowPaywall returns true; otherwise
        // the container keeps its layout visibility.
        if (TrialManager.shouldShowPaywall()) {
            // The AdView is created only once. When the view is recreated, the existing one is
            // moved into the new container and reloaded.
            if (adView == null) {
                adView = AdView(requireActivity()).apply {
                    // The ad unit id comes from the remote config key "banner_for_some_places".
                    adUnitId = RemoteConfig.getInstance().getString("banner_for_some_places")
                }
                adView?.setAdListener(AdFailureListener())
                binding.adViewContainer.addView(adView)
                val adSize = AdSizeHelper.getAdSize(requireActivity())
                adView?.setAdSize(adSize)
            } else {
                (adView?.parent as? ViewGroup)?.removeView(adView)
                binding.adViewContainer.addView(adView)
            }

            // A new ad request is made on every view creation; any exception is logged under
            // "BannerLoadingError" and the container is still shown.
            try {
                val adRequest = AdRequest.Builder().build()
                adView?.loadAd(adRequest)
            } catch (e: Exception) {
                ServiceInitializer.logError(e, "BannerLoadingError")
            }

            binding.adViewContainer.beVisible()
        }

        val activity = activity
        if (activity != null) {
            val localContext = requireContext()

            isDualSim(localContext)
            val accounts = ArrayList<PhoneAccountHandle>()
            // Icon size for SIM buttons showing names: 18 dp converted to pixels, for example 36
            // px at a density of 2.0.
            val textSize = ValidationUtils.dpToPx(localContext, 18f).toInt()

            // Every account handle is collected in order, but only indexes 0 and 1 get a button.
            // With no accounts the list is empty and both buttons keep their layout state.
            getSimAccounts(localContext).forEachIndexed { index, simAccount ->
                accounts.add(simAccount.handle)
                val label = simAccount.label
                when (index) {
                    0 -> binding.simOneButton.apply {
                        elevation = 0f
                        beVisible()
                        // With SIM names enabled the button shows the account label with an 18 dp
                        // icon. Otherwise it shows only an icon with no padding. Only the first
                        // button swaps its icon, depending on isDualSim.
                        if (SettingsHelper.showSimNames(localContext)) {
                            iconSize = textSize
                            text = label
                        } else {
                            iconPadding = 0
                            iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                            text = null
                            setIconResource(
                                if (isDualSim(localContext)) R.drawable.contacts_receive else R.drawable.contact_phone_24px,
                            )
                        }
                    }
                    1 -> binding.simTwoButton.apply {
                        elevation = 0f
                        beVisible()
                        if (SettingsHelper.showSimNames(localContext)) {
                            iconSize = textSize
                            text = label
                        } else {
                            iconPadding = 0
                            iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                            text = null
                        }
                    }
                }
            }

            // Both click listeners receive the full account list built above.
            binding.simOneButton.setOnClickListener(PhoneAccountClickListener(this, accounts))

            binding.simTwoButton.setOnClickListener(PhoneAccountOrHolderClickListener(0, this, accounts))

            binding.recyclerView.layoutManager = LinearLayoutManager(activity)

            // Invisible rather than gone, so it keeps its space until showKeypad reveals it.
            binding.searchBarCard.beInvisible()
            binding.searchBarCard.setOnClickListener(DialerClickListener(this, 0))

            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed
            // and stale views never receive results.
            viewModel.searchResults.observe(viewLifecycleOwner, ContactsObserver(this, activity))
        }

        // Hides the keypad once the user starts dragging a non-empty result list
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Dragging hides the keypad only when it is showing and the adapter has items;
                    // a null adapter counts as empty.
                    if (keypadVisible && !searchAdapter?.items.isNullOrEmpty()) {
                        showKeypad()
                    }
                }
            }
        }
        binding.recyclerView.addOnScrollListener(scrollListener)

        // Swipe right to call, swipe left to send a message
        if (SettingsHelper.isSwipeActionEnabled(requireContext())) {
            // No drag directions, and swipe in both horizontal directions.
            val swipeCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

                override fun onChildDraw(
                    canvas: Canvas, recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean,
                ) {
                    // Colors are resolved on each draw call while a row is moving.
                    val darkGreen = ContextCompat.getColor(requireContext(), R.color.md_theme_dark_fallback_secondary)
                    val darkBlue = ContextCompat.getColor(requireContext(), R.color.md_theme_dark_fallback_tertiaryContainer)
                    val grayBackground = ContextCompat.getColor(requireContext(), R.color.color_200_n_600_alt)

                    SwipeDecorator.Builder(
                        canvas,
                        recyclerView,
                        viewHolder,
                        dX,
                        actionState
                    ).decorate(
                        darkGreen,
                        darkBlue,
                        grayBackground,
                        grayBackground,
                        getString(R.string.message),
                        getString(R.string.call),
                        grayBackground,
                        grayBackground,
                    )
                    // The decoration is painted first, so the row drawn by the default
                    // implementation sits on top of it.
                    super.onChildDraw(
                        canvas,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }

                override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                    // Header rows get no movement flags, so they cannot be swiped.
                    if (viewHolder is SearchAdapter.HeaderHolder) {
                        return 0
                    }
                    return super.getMovementFlags(recyclerView, viewHolder)
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder,
                ): Boolean {
                    // Returning false keeps the list order fixed even if a move were attempted.
                    return false
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val position: Int = viewHolder.bindingAdapterPosition
                    // Rebinding the swiped row brings it back into place; swiping never removes
                    // anything from the list.
                    searchAdapter?.notifyItemChanged(position)
                    when (direction) {
                        ItemTouchHelper.RIGHT -> {
                            // The string from getDisplayName is what both the call and the SMS
                            // launchers receive; if it is null or empty, neither the event is
                            // logged nor anything launched.
                            val number = searchAdapter?.getDisplayName(position)
                            if (!number.isNullOrEmpty()) {
                                logEvent(AnalyticsEvent("SWIPE_CALL_FROM_DIALER"))
                                launchCallIntent(requireActivity(), number)
                            }
                        }
                        ItemTouchHelper.LEFT -> {
                            val contact = searchAdapter?.getDisplayName(position)
                            if (!contact.isNullOrEmpty()) {
                                logEvent(AnalyticsEvent("SWIPE_MSG_FROM_DIALER"))
                                launchSendSmsIntent(requireActivity(), contact)
                            }
                        }
                    }
                }
            }
            val swipeHelper = ItemTouchHelper(swipeCallback)
            swipeHelper.attachToRecyclerView(binding.recyclerView)
        }

        // Initial keypad visibility
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100L)
            hideKeypad()
        }

        binding.searchBar.setOnClickListener(DialpadClickListener(this, 0))

        // Shows the option button only while a number is dialed
        binding.dialedNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Also fires on programmatic setText, so a prefilled or restored number shows the
            // option button too.
            override fun afterTextChanged(editable: Editable?) {
                binding.dialpadOption.beVisibleIf(currentNumber.length > 0)
            }
        })

        binding.dialpadOption.setOnClickListener(DialerOptionClickListener(this, 0))

        // Registered only under DialerActivityv2 and tied to viewLifecycleOwner, so the callback
        // is dropped with the view.
        if (activity is DialerActivityv2) {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        val items = searchAdapter?.items
                        if (!items.isNullOrEmpty()) {
                            // singleOrNull gives null when the results hold zero or several
                            // strings, and that counts as a non-frequent list.
                            val header = viewModel.searchResults.value
                                ?.filterIsInstance<String>()
                                ?.singleOrNull()

                            // Results other than the frequently contacted list: first hide the keypad
                            if (header.isNullOrEmpty() || !header.contains("Frequently Contacted")) {
                                // With a non-frequent result list, the first back press hides a
                                // showing keypad and the next one navigates up; an empty list or
                                // the frequently contacted list navigates up at once.
                                if (keypadVisible) {
                                    showKeypad()
                                    return
                                }
                                findNavController().navigateUp()
                                return
                            }
                        }
                        findNavController().navigateUp()
                    }
                },
            )
        }

        binding.dialpadClearChar.setOnClickListener(ClickHandler(this, 0))
        // dialCode also triggers this long-click handler after handling a special code.
        binding.dialpadClearChar.setOnLongClickListener(ClearLongClickListener(this))

        // Plain digits are flagged as regular; +, * and # are not.
        with(binding.dialpadWrapper) {
            setupDialpadTouch(dialpad1Holder, '1', true)
            setupDialpadTouch(dialpad2Holder, '2', true)
            setupDialpadTouch(dialpad3Holder, '3', true)
            setupDialpadTouch(dialpad4Holder, '4', true)
            setupDialpadTouch(dialpad5Holder, '5', true)
            setupDialpadTouch(dialpad6Holder, '6', true)
            setupDialpadTouch(dialpad7Holder, '7', true)
            setupDialpadTouch(dialpad8Holder, '8', true)
            setupDialpadTouch(dialpad9Holder, '9', true)
            setupDialpadTouch(dialpad0Holder, '0', true)
            setupDialpadTouch(dialpadPlusHolder, '+', false)
            setupDialpadTouch(dialpadAsteriskHolder, '*', false)
            setupDialpadTouch(dialpadHashtagHolder, '#', false)
        }

        // Pre-fills a number passed in the arguments
        if (dialedNumber != null) {
            try {
                // The number is searched through dialCode and the caret moved to the end; any
                // exception here is swallowed, so a bad prefill leaves the screen usable.
                if (dialedNumber != "null") {
                    binding.dialedNumber.setText(dialedNumber)

                    dialCode(dialedNumber)

                    binding.dialedNumber.setSelection(binding.dialedNumber.length())
                }
            } catch (e: Exception) {
            }
        }

        // Keeps the keypad hidden until the delayed hideKeypad call above slides it in.
        binding.keypad.beInvisible()

        // The system keyboard never opens on focus, so input comes only from the dialpad and key
        // events.
        binding.dialedNumber.setShowSoftInputOnFocus(false)

        speedDials = settings.getSpeedDials()
    }

    override fun onEvent(event: SearchAdapter.ClickEvent) {
        when (event) {
            is SearchAdapter.ClickEvent.ExtraClick -> {
                // Extra actions use the view model's search query rather than the field text.
                val number = viewModel.searchQuery
                // The item id selects the action; an unknown id does nothing.
                when (event.item.id) {
                    "send_wa_message" -> {
                        activity?.let { openWhatsAppChat(it, number) }
                    }
                    "add_to_contact" -> {
                        // ACTION_INSERT_OR_EDIT with a single-contact type lets the user add the
                        // number to an existing contact or a new one. If no app handles it,
                        // startActivity throws and a toast is shown instead.
                        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
                        intent.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number)

                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            showToast(requireContext(), getString(R.string.could_not_find_contacts))
                        }
                    }
                    "send_message" -> {
                        activity?.let { launchSendSmsIntent(it, number) }
                    }
                    "call_now" -> {
                        activity?.let { launchCallIntent(it, number) }
                        // The call is launched first, then the whole task is closed.
                        activity?.finishAndRemoveTask()
                    }
                    "create_contact" -> {
                        // ACTION_INSERT with the contacts directory type always creates a new
                        // contact, with the same toast fallback.
                        val intent = Intent(Intent.ACTION_INSERT)
                        intent.type = ContactsContract.Contacts.CONTENT_TYPE
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number)

                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            showToast(requireContext(), getString(R.string.could_not_find_contacts))
                        }
                    }
                }
            }
            is SearchAdapter.ClickEvent.RecentClick -> {
                val entry = event.item

                // A contact with no primary number does nothing; a call-log entry is called on its
                // stored number.
                if (entry is Contact) {
                    entry.getPrimaryNumber()?.let { number ->
                        activity?.let { launchCallIntent(it, number) }
                    }
                } else if (entry is CallEntry) {
                    activity?.let { launchCallIntent(it, entry.number) }
                }
            }
            is SearchAdapter.ClickEvent.ContactClick -> {
                val entry = event.item

                if (entry is Contact) {
                    // A contact opens its detail screen by "CONTACT_ID"; a call-log entry is
                    // passed whole under "call", and the cast requires CallEntry to be Parcelable.
                    activity?.let { it.startActivity(Intent(it, ContactDetailActivity::class.java).putExtra("CONTACT_ID", entry.id)) }
                } else if (entry is CallEntry) {
                    startActivity(Intent(activity, CallHistory::class.java).putExtra("call", entry as Parcelable))
                }
            }
        }
    }

    /**
     * Calls the dialed number with the given phone account; with nothing dialed,
     * fills in the number of the most recent call instead.
     */
    fun startPurchaseFlowForHandle(handle: PhoneAccountHandle?) {
        // With an empty field, the first press only fills in the latest recent call and the next
        // press dials it; handle is used only on the calling path. A null or empty recent list
        // returns silently.
        if (currentNumber.isEmpty()) {
            try {
                val lastCall = viewModel.recentCalls.value?.firstOrNull() ?: return
                val lastCallNumber = lastCall.number
                if (lastCallNumber.isNotEmpty()) {
                    dialedNumberText.setText(lastCallNumber)
                    dialedNumberText.requestFocus()
                    dialCode(lastCallNumber)
                    // currentNumber is read after setText, so the caret lands at the end of the
                    // new number.
                    dialedNumberText.setSelection(currentNumber.length)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure<Unit>(e)
            }
        } else {
            // The trimmed number is called through the chosen phone account.
            logEvent(AnalyticsEvent("CALL_FRM_DIALING"))
            activity?.let { launchCallIntent(it, currentNumber, handle) }
        }
    }

    /**
     * Attempts to retrieve and call the voicemail number.
     */
    @SuppressLint("MissingPermission")
    fun startVoicemailCall(handle: PhoneAccountHandle?) {
        // While airplane mode is on, a non-cancelable dialog set up by ProfileDialogLambda is
        // shown and no lookup or call is attempted.
        if (Settings.Global.getInt(requireContext().contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            val builder = MaterialAlertDialogBuilder(requireContext(), 2132148731)
            builder.setCancelable(false)
            ProfileDialogLambda(this, 0).invoke(builder)
            builder.create().show()
            return
        }

        val context = requireContext()
        // Reflection checks at runtime whether TelecomManager has
        // getVoiceMailNumber(PhoneAccountHandle) before it is called directly.
        val voiceMailMethodName = "getVoiceMailNumber"
        val voiceMailClassName = "android.telecom.TelecomManager"

        val packageName = context.packageName
        val defaultTelecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
        val matchesDefaultDialer = TextUtils.equals(packageName, null)
        // The shared DefaultDialerState flag is set to false when matchesDefaultDialer holds and
        // to true otherwise.
        if (matchesDefaultDialer) {
            DefaultDialerState.notDefaultDialer = false
        } else if (!DefaultDialerState.notDefaultDialer) {
            DefaultDialerState.notDefaultDialer = true
        }

        val voicemailNumber: String? =
            if (matchesDefaultDialer || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

                var methodExists = false
                if (telecomManager != null && !TextUtils.isEmpty(voiceMailClassName) && !TextUtils.isEmpty(voiceMailMethodName)) {
                    try {
                        Class.forName(voiceMailClassName).getMethod(voiceMailMethodName, PhoneAccountHandle::class.java)
                        methodExists = true
                    } catch (e: Throwable) {
                        methodExists = false
                    }
                }

                // Falls back to the telephony API where the per-account lookup is unavailable
                if (telecomManager != null && methodExists) {
                    // The passed handle, possibly null, selects which account's voicemail number
                    // is returned.
                    telecomManager.getVoiceMailNumber(handle)
                } else {
                    telephonyManager?.voiceMailNumber
                }
            } else {
                null
            }

        // A null or empty number shows a non-cancelable dialog set up by ReferralDialogLambda; any
        // other number is called through the same handle.
        if (voicemailNumber == null || voicemailNumber.isEmpty()) {
            val builder = MaterialAlertDialogBuilder(requireContext(), 2132148731)
            builder.setCancelable(false)
            ReferralDialogLambda(this, 0).invoke(builder)
            builder.create().show()
        } else {
            activity?.let { launchCallIntent(it, voicemailNumber, handle) }
        }
    }

}
