/*
 * Shows the recent-calls list as one mixed RecyclerView list of Shimmer placeholders, CallEntry
 * rows, AppAd and AffiliateAd ad slots and String date headers, with getItemViewType choosing each
 * row's holder from the item's class. onCreateViewHolder inflates a holder and wires its listeners
 * once; the listeners look up the current item through bindingAdapterPosition when clicked, so a
 * recycled holder always acts on the row it shows now. onBindViewHolder then fills the holder from
 * the item and from shared state: selectedPosition, selectionMode, checkedItems and the
 * per-position ad cache adMap. Row actions go out as Event objects to eventListener, and changes
 * to selection, checks or loaded ads go out as ToggleEvent(position), so the listener is expected
 * to redraw that row. recentStyle is read only when holders are created, so a new value applies
 * only to holders inflated after the change.
 */
package app.dialer.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.provider.CallLog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads.FullScreenAdManager
import app.ads.AffiliateAdHelper
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.elevation.SurfaceColors
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AffiliateAd
import com.zenvovo.phoneapp.data.model.AppAd
import com.zenvovo.phoneapp.data.model.Shimmer
import helpers.RemoteConfig
import app.contacts.callbacks.ContactsHelper
import databinding.AffiliateAdBinding
import app.ui.binding.FrameRootBinding
import app.ui.binding.ItemHeaderBinding
import app.ui.binding.RecentCallBinding
import databinding.RecentCallCompactBinding
import utils.debug
import extensions.defaultColor
import extensions.hideIfEmpty
import utils.ViewUtils
import utils.setTint
import utils.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.models.CallEntry
import app.dialer.calls.AppUtils

/**
 * Adapter for the recent calls list, with date headers, shimmer placeholders and ads.
 */
class RecentAdapter(
    private val context: Context,
    val imageLoader: ContactsHelper,
    val eventListener: EventListener,
    private val adLoader: AffiliateAdHelper,
    private val lifecycleOwner: LifecycleOwner,
    val adCallback: (AffiliateAd) -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(RecentCallItemDiffCallback()) {

    /**
     * Used for the info text of every call type except missed calls.
     */
    private val secondaryTextColor = context.getColor(R.color.gray_outline)
    /**
     * Used for the info text of missed calls, so they stand out from the secondary color.
     */
    private val primaryTextColor = context.getColor(R.color.white_black)
    private val tertiaryTextColor = context.getColor(R.color.gray_text)

    /**
     * Background tint for the one card at selectedPosition; every other card gets
     * cardDefaultColor.
     */
    private val cardSelectedColor = SurfaceColors.SURFACE_2.getColor(context)
    private val cardDefaultColor = context.getColor(R.color.white_black_opposite)

    /**
     * Maps adapter position to checkbox state. Unchecking stores false rather than removing the
     * key, so counts must filter on the value.
     */
    val checkedItems = mutableMapOf<Int, Boolean>()
    /**
     * Maps adapter position to a loaded ad object. A present key means the ad slot is bound from
     * the cache instead of loading again.
     */
    val adMap = mutableMapOf<Int, Any>()
    val pendingMap = mutableMapOf<String, Any?>()
    private val adScope = CoroutineScope(Dispatchers.IO)
    /**
     * Position of the expanded card, or -1 when no card is expanded.
     */
    var selectedPosition = -1
    /**
     * Compared against RECENT_STYLE_DEFAULT when holders are created; any other value selects the
     * compact layouts.
     */
    var recentStyle = RECENT_STYLE_DEFAULT

    /**
     * Read once at construction; it decides whether SIM icons are shown on every call row.
     */
    private val simEnabled = AppUtils.hasSimSupport(context)

    /**
     * Slot 1 and slot 2 get their own icons; sim3Icon is used for any other slot value.
     */
    private val sim1Icon = ContextCompat.getDrawable(context, R.drawable.vector_sim1)!!
    private val sim2Icon = ContextCompat.getDrawable(context, R.drawable.vector_sim2)!!
    private val sim3Icon = ContextCompat.getDrawable(context, R.drawable.vector_sim_outline)!!

    private val incomingCallIcon =
        ContextCompat.getDrawable(context, R.drawable.vector_call_received)
    private val outgoingCallIcon =
        ContextCompat.getDrawable(context, R.drawable.vector_call_made)
    private val missedCallIcon =
        ContextCompat.getDrawable(context, R.drawable.vector_call_missed)
    private val rejectedCallIcon =
        ContextCompat.getDrawable(context, R.drawable.vector_call_decline)
    private val blockedCallIcon =
        ContextCompat.getDrawable(context, R.drawable.vector_block)

    /**
     * While true, a tap toggles a row's checkbox instead of expanding it, and the call button and
     * options panel are hidden.
     */
    var selectionMode = false

    /**
     * Messages sent to eventListener. Each one carries the CallEntry the user acted on, except
     * ToggleEvent, which carries only the position whose row should be redrawn.
     */
    sealed class Event {
        class CallEvent(val item: CallEntry) : Event()
        class ViewEvent(
            val item: CallEntry,
            val view: View,
        ) : Event()

        class ShareEvent(val item: CallEntry) : Event()
        class ContactEvent(val item: CallEntry) : Event()
        class OptionsEvent(val item: CallEntry) : Event()
        class DeleteEvent(val item: CallEntry) : Event()
        class DetailsEvent(val item: CallEntry) : Event()
        class ToggleEvent(val position: Int) : Event()
        class ItemEvent(val item: CallEntry) : Event()
        class ClickEvent(val item: CallEntry) : Event()
    }

    /**
     * Maps a CallLog type to its icon. Any type not listed here, for example a voicemail entry,
     * falls back to the incoming icon.
     */
    fun getCallTypeIcon(callType: Int): Drawable? =
        when (callType) {
            CallLog.Calls.INCOMING_TYPE -> incomingCallIcon
            CallLog.Calls.OUTGOING_TYPE -> outgoingCallIcon
            CallLog.Calls.MISSED_TYPE -> missedCallIcon
            CallLog.Calls.REJECTED_TYPE -> rejectedCallIcon
            CallLog.Calls.BLOCKED_TYPE -> blockedCallIcon
            else -> incomingCallIcon
        }

    /**
     * ListAdapter declares getItem as protected; this override makes it public so code outside the
     * adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    /**
     * Counts only true values, because toggleItemChecked leaves false entries in the map. Example:
     * {2=true, 4=false, 7=true} gives 2.
     */
    fun countCheckedItems() = checkedItems.filter { it.value }.size

    /**
     * Starts loading an ad for the slot at position, or just asks for a redraw if one is already
     * cached. Only AffiliateAd items start a load; other item types match no branch and nothing is
     * requested.
     */
    fun loadAd(position: Int) {
        try {
            // A cached ad only needs the row redrawn, so no second request is made.
            if (adMap.containsKey(position)) {
                eventListener.onEvent(Event.ToggleEvent(position))
                return
            }

            debug("Current Item : ${getItem(position)}")

            when (getItem(position)) {
                is AffiliateAd -> {
                    // The callback stores the ad under this position and then sends ToggleEvent,
                    // so the next bind of this position takes the cached path in onBindViewHolder.
                    adLoader.loadDefaultAd(lifecycleOwner) { ad ->
                        adMap[position] = ad
                        eventListener.onEvent(Event.ToggleEvent(position))
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are printed and swallowed so a failed ad load cannot break list binding.
            e.printStackTrace()
        }
    }

    /**
     * Fills the name, badges and avatar images that the default and compact call rows share. Each
     * view is chosen by holder type; a holder of any other type gets null for every view, so
     * nothing is bound.
     */
    fun bindCallInfo(
        item: CallEntry,
        holder: RecyclerView.ViewHolder,
    ) {
        val imgContact =
            when (holder) {
                is RecentCallViewHolder -> holder.binding.contactBadge
                is RecentCallCompactViewHolder -> holder.binding.contactBadge
                else -> null
            }

        // Same lookup pattern as imgContact: only the two call-row holders provide this view.
        val isVerified =
            when (holder) {
                is RecentCallViewHolder -> holder.binding.verifiedBadge
                is RecentCallCompactViewHolder -> holder.binding.verifiedBadge
                else -> null
            }

        val txtLabel =
            when (holder) {
                is RecentCallViewHolder -> holder.binding.itemRecentsName
                is RecentCallCompactViewHolder -> holder.binding.itemRecentsName
                else -> null
            }

        // Only the compact layout has a second name label
        val txtSubLabel =
            if (holder is RecentCallCompactViewHolder) {
                holder.binding.itemRecentsName2
            } else {
                null
            }

        val imgPrimary =
            when (holder) {
                is RecentCallViewHolder -> holder.binding.itemRecentsImage
                is RecentCallCompactViewHolder -> holder.binding.itemRecentsImage
                else -> null
            }

        // Only the compact layout has a second contact image
        val imgSecondary =
            if (holder is RecentCallCompactViewHolder) {
                holder.binding.itemRecentsImage2
            } else {
                null
            }

        // Local helper so the whole binding can be wrapped in one try block below.
        fun onBindContactInfo() {
            var label = item.name
            // Grouped entries show how many calls they stand for, counting the entry itself.
            // Example: name "Sam" with two groupedCalls and isGrouped true gives "Sam (3)".
            if (!item.groupedCalls.isNullOrEmpty() && item.isGrouped) {
                label = "$label (${item.groupedCalls!!.size + 1})"
            }

            imgContact?.setVisible(item.showContactBadge)
            isVerified?.setVisible(item.isVerified)

            txtLabel?.text = label
            // txtSubLabel is null except in the compact layout, where both name labels get the
            // same text.
            txtSubLabel?.text = label

            if (imgPrimary != null) {
                // useDefaultAvatar skips the contact photo and loads the bundled default avatar
                // through Glide; otherwise imageLoader loads from photoUri, given the name as
                // well.
                if (item.useDefaultAvatar) {
                    Glide
                        .with(context)
                        .load(R.drawable.avatar_default)
                        .into(imgPrimary)
                } else {
                    imageLoader.loadRecent(
                        item.photoUri,
                        imgPrimary,
                        item.name,
                    )
                }
            }

            // The compact layout's second image gets exactly the same avatar source as the first.
            if (imgSecondary != null) {
                if (item.useDefaultAvatar) {
                    Glide
                        .with(context)
                        .load(R.drawable.avatar_default)
                        .into(imgSecondary)
                } else {
                    imageLoader.loadRecent(
                        item.photoUri,
                        imgSecondary,
                        item.name,
                    )
                }
            }
        }

        // A failure while binding contact info is printed and swallowed, leaving the rest of the
        // row bound.
        try {
            onBindContactInfo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles a tap on a call row. In selection mode it toggles the checkbox; otherwise at most
     * one card is expanded at a time. Example: with card 3 expanded, tapping 5 sets
     * selectedPosition to 5 and sends ToggleEvent(3) then ToggleEvent(5); tapping 5 again sets -1
     * and sends ToggleEvent(5).
     */
    fun onItemClicked(pos: Int) {
        if (selectionMode) {
            toggleItemChecked(pos)
            return
        }

        // If the clicked card is already selected, deselect it
        if (selectedPosition == pos) {
            selectedPosition = -1
            eventListener.onEvent(Event.ToggleEvent(pos))
            return
        }

        // If clicking a different card, update selection
        val previousSelectedPosition = selectedPosition
        selectedPosition = pos

        // If there is a previously selected card, update its visibility
        if (previousSelectedPosition >= 0) {
            eventListener.onEvent(Event.ToggleEvent(previousSelectedPosition))
        }

        eventListener.onEvent(Event.ToggleEvent(pos))
    }

    /**
     * A position never checked before reads as false, so its first toggle stores true.
     */
    fun toggleItemChecked(pos: Int) {
        val isChecked = checkedItems[pos] ?: false
        checkedItems[pos] = !isChecked
        eventListener.onEvent(Event.ToggleEvent(pos))
    }

    /**
     * Builds a holder for the view type chosen by getItemViewType. Listeners are attached here,
     * once per holder, and read the item at click time, because the same holder is later rebound
     * to other positions.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            ITEM_SHIMMER -> {
                val inflater = LayoutInflater.from(parent.context)
                // The shimmer placeholder follows recentStyle so it matches the size of the call
                // rows it stands in for.
                if (recentStyle == RECENT_STYLE_DEFAULT) {
                    val view =
                        inflater.inflate(R.layout.shimmer_recent_call_ad, parent, false) as ShimmerFrameLayout
                    ShimmerViewHolder(view)
                } else {
                    val view =
                        inflater.inflate(R.layout.shimmer_recent_call_compact_ad, parent, false) as ShimmerFrameLayout
                    ShimmerCompactViewHolder(view)
                }
            }

            ITEM_HEADER -> {
                val from = LayoutInflater.from(parent.context)
                val binding = ItemHeaderBinding.inflate(from, parent)
                DateViewHolder(binding)
            }

            ITEM_AD -> {
                val from = LayoutInflater.from(parent.context)

                val binding = FrameRootBinding.inflate(from, parent)
                AdViewHolder(binding)
            }

            // The click reads adMap at the holder's current position when tapped; adCallback runs
            // only if the cached value there is an AffiliateAd.
            ITEM_AFFILIATE_AD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.affiliate_ad, parent, false)
                val holder = AffiliateAdViewHolder(AffiliateAdBinding.bind(view))
                holder.binding.adImage.setOnClickListener {
                    val ad = adMap[holder.bindingAdapterPosition]
                    if (ad is AffiliateAd) {
                        adCallback(ad)
                    }
                }
                holder
            }

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                if (recentStyle == RECENT_STYLE_DEFAULT) {
                    val view = inflater.inflate(R.layout.recent_call, parent, false)
                    val holder = RecentCallViewHolder(RecentCallBinding.bind(view))
                    val binding = holder.binding

                    // Returns null when the holder has no position (NO_POSITION is -1, so
                    // getOrNull returns null) or when the item there is not a CallEntry, so the
                    // click handlers below then do nothing.
                    fun callItem() = currentList.getOrNull(holder.bindingAdapterPosition) as? CallEntry

                    // onBindViewHolder sets isChecked from checkedItems, which fires this listener
                    // and writes the same value back; user taps record the new state under the
                    // current position.
                    binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                        val pos = holder.bindingAdapterPosition
                        if (pos != RecyclerView.NO_POSITION) {
                            checkedItems[pos] = isChecked
                        }
                    }
                    binding.addContact.setOnClickListener {
                        callItem()?.let { eventListener.onEvent(Event.ContactEvent(it)) }
                    }
                    binding.viewContact.setOnClickListener {
                        callItem()?.let { eventListener.onEvent(Event.ContactEvent(it)) }
                    }
                    binding.message.setOnClickListener {
                        callItem()?.let { eventListener.onEvent(Event.ShareEvent(it)) }
                    }
                    binding.viewDetails.setOnClickListener {
                        callItem()?.let { eventListener.onEvent(Event.DetailsEvent(it)) }
                    }
                    // Long-press sends ViewEvent with the card view itself, so the listener can
                    // anchor something to that view.
                    binding.itemRecentsHolder.setOnLongClickListener {
                        callItem()?.let { eventListener.onEvent(Event.ViewEvent(it, binding.itemRecentsHolder)) }
                        true
                    }
                    // A plain tap goes through onItemClicked, which either toggles the check or
                    // expands or collapses the card.
                    binding.itemRecentsHolder.setOnClickListener {
                        val pos = holder.bindingAdapterPosition
                        if (pos != RecyclerView.NO_POSITION) {
                            onItemClicked(pos)
                        }
                    }
                    binding.callNow.setOnClickListener {
                        callItem()?.let { eventListener.onEvent(Event.CallEvent(it)) }
                    }
                    // Long-pressing the call button asks for call options instead of placing the
                    // call.
                    binding.callNow.setOnLongClickListener {
                        callItem()?.let { eventListener.onEvent(Event.OptionsEvent(it)) }
                        true
                    }
                    binding.itemRecentsImage.setOnClickListener {
                        callItem()?.let { eventListener.onEvent(Event.ContactEvent(it)) }
                    }
                    holder
                } else {
                    val view = inflater.inflate(R.layout.recent_call_compact, parent, false)
                    val holder = RecentCallCompactViewHolder(RecentCallCompactBinding.bind(view))
                    val binding = holder.binding

                    fun callItem() = currentList.getOrNull(holder.bindingAdapterPosition) as? CallEntry

                    binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                        val pos = holder.bindingAdapterPosition
                        if (pos != RecyclerView.NO_POSITION) {
                            checkedItems[pos] = isChecked
                        }
                    }
                    // A tap on the expanded options panel goes through onItemClicked, which
                    // collapses it again when this row is the selected one.
                    binding.options.setOnClickListener {
                        val pos = holder.bindingAdapterPosition
                        if (pos != RecyclerView.NO_POSITION) {
                            onItemClicked(pos)
                        }
                    }
                    binding.viewContact.setOnClickListener {
                        callItem()?.let { eventListener.onEvent(Event.ContactEvent(it)) }
                    }
                    binding.message.setOnClickListener {
                        callItem()?.let { eventListener.onEvent(Event.ShareEvent(it)) }
                    }
                    binding.viewDetails.setOnClickListener {
                        callItem()?.let { eventListener.onEvent(Event.DetailsEvent(it)) }
                    }
                    binding.itemRecentsHolder.setOnLongClickListener {
                        callItem()?.let { eventListener.onEvent(Event.ViewEvent(it, binding.itemRecentsHolder)) }
                        true
                    }
                    // Long-press on the options panel sends ViewEvent anchored to the panel
                    // instead of the card.
                    binding.options.setOnLongClickListener {
                        callItem()?.let { eventListener.onEvent(Event.ViewEvent(it, binding.options)) }
                        true
                    }
                    binding.itemRecentsHolder.setOnClickListener {
                        val pos = holder.bindingAdapterPosition
                        if (pos != RecyclerView.NO_POSITION) {
                            onItemClicked(pos)
                        }
                    }
                    binding.callNow.setOnClickListener {
                        callItem()?.let { eventListener.onEvent(Event.CallEvent(it)) }
                    }
                    binding.callNow.setOnLongClickListener {
                        callItem()?.let { eventListener.onEvent(Event.OptionsEvent(it)) }
                        true
                    }
                    binding.itemRecentsImage.setOnClickListener {
                        callItem()?.let { eventListener.onEvent(Event.ContactEvent(it)) }
                    }
                    binding.itemRecentsImage2.setOnClickListener {
                        callItem()?.let { eventListener.onEvent(Event.ContactEvent(it)) }
                    }
                    holder
                }
            }
        }

    /**
     * Fills a holder for its position by holder class: native ad slots, call rows in either
     * layout, affiliate ad slots and date headers. Shimmer holders need no data, and a compact
     * shimmer holder matches none of the branches, so it is left as inflated.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val itemAds = adMap
        val context = context
        when (holder) {
            is AdViewHolder -> {
                debug("Getting Ads for $position")
                val binding = holder.binding
                val container = binding.rootLayout

                // A recycled container may still hold views from another position's ad, so it is
                // cleared before anything is added.
                container.removeAllViews()
                // Only a cached NativeAd is drawn; any other cached value leaves the container
                // empty, and a missing entry asks loadAd to fetch one.
                val ad = itemAds[position]
                if (ad != null) {
                    when (ad) {
                        is NativeAd -> {
                            debug("Showing Ad Loaded! $position")
                            try {
                                container.removeAllViews()
                                FullScreenAdManager.populateNativeAdView(
                                    context,
                                    container,
                                    ad,
                                )
                            } catch (e: Exception) {
                                // If filling the native ad view fails, the error is logged and the
                                // container is cleared, so no half-built ad stays visible.
                                RemoteConfig.logError("UserAdapter - ${e.localizedMessage}")
                                container.removeAllViews()
                            }
                        }
                    }
                } else {
                    loadAd(position)
                }
            }

            is ShimmerViewHolder -> {
            }

            else -> {
                val simHasSupport = simEnabled
                val primaryText = primaryTextColor

                if (holder is RecentCallViewHolder) {
                    val item = getItem(position) as CallEntry
                    // Selection state is compared against bindingAdapterPosition, the same
                    // position the click listeners pass to onItemClicked.
                    val newPosition = holder.bindingAdapterPosition

                    // A contactId of -404 shows the add-contact button instead of the view-contact
                    // button.
                    val viewHolderIsUnknown = item.contactId == -404

                    val binding = holder.binding

                    val unknown = binding.addContact

                    val profile = binding.viewContact

                    val highlight = binding.card

                    unknown.setVisible(viewHolderIsUnknown)

                    profile.setVisible(!viewHolderIsUnknown)

                    // The options panel, the selected tint and the compat padding all share one
                    // test: this row is selectedPosition and selection mode is off.
                    binding.options.setVisible(
                        selectedPosition == newPosition && !selectionMode,
                    )

                    highlight.setBackgroundTintList(
                        ColorStateList.valueOf(
                            if (selectedPosition == newPosition && !selectionMode) {
                                cardSelectedColor
                            } else {
                                cardDefaultColor
                            },
                        ),
                    )

                    highlight.useCompatPadding = selectedPosition == newPosition && !selectionMode
                    holder.binding.callNow.setVisible(!selectionMode)
                    // The checkbox shows only in selection mode, and its state comes from
                    // checkedItems with false for positions never toggled.
                    holder.binding.checkbox.apply {
                        setVisible(selectionMode)
                        isChecked = checkedItems[newPosition] ?: false
                    }

                    bindCallInfo(item, holder)

                    // Rows with contactId zero or below, except -404, send ItemEvent. It is passed
                    // to ViewUtils.postToMain rather than being sent directly from inside the
                    // bind.
                    if (!viewHolderIsUnknown && item.contactId <= 0) {
                        ViewUtils.postToMain {
                            eventListener.onEvent(Event.ItemEvent(item))
                        }
                    }

                    val callInfo = item.dateLabel

                    val name =
                        AppUtils
                            .getCallerLabel(
                                item.numberType,
                                context,
                            ).uppercase()

                    // The info line is the date label, a space and the uppercased caller label for
                    // the number type.
                    val finalText = "$callInfo $name"
                    binding.itemRecentsInfo.text = finalText

                    binding.itemRecentsInfo.setTextColor(
                        if (item.type == CallLog.Calls.MISSED_TYPE) {
                            primaryText
                        } else {
                            secondaryTextColor
                        },
                    )

                    // Missed and rejected calls never show a duration; other calls add it only
                    // when it is above zero. Example: a 65-second outgoing call gets " • " and
                    // formatDuration(65) appended to the info line.
                    if (item.type != CallLog.Calls.MISSED_TYPE && item.type != CallLog.Calls.REJECTED_TYPE) {
                        if (item.duration > 0) {
                            val remainingDurationText = AppUtils.formatDuration(item.duration)
                            binding.itemRecentsInfo.text =
                                binding.itemRecentsInfo.text.toString() + " • " + remainingDurationText
                        }
                    }

                    val imgSim = binding.itemRecentsSimImage

                    imgSim.setVisible(simHasSupport)

                    // Slot 1 and 2 get their numbered icons and any other slot gets the outline
                    // icon, tinted with the entry's simColor or the context default color.
                    if (simHasSupport) {
                        imgSim.setImageDrawable(
                            when (item.simSlot) {
                                1 -> sim1Icon
                                2 -> sim2Icon
                                else -> sim3Icon
                            },
                        )

                        imgSim.setTint(
                            item.simColor ?: context.defaultColor(),
                        )
                    }

                    val imageView = binding.itemRecentsType
                    imageView.setImageDrawable(getCallTypeIcon(item.type))
                } else if (holder is RecentCallCompactViewHolder) {
                    val item = getItem(position) as CallEntry
                    val newPosition = holder.bindingAdapterPosition

                    val binding = holder.binding
                    val callTypeColor = primaryText
                    val customBackground = binding.options

                    val masterCard = binding.itemRecentsHolder

                    val check = binding.checkbox

                    // In the compact layout the selected row swaps its card for the options panel:
                    // the panel shows only when the row is selected and selection mode is off, and
                    // the card shows in every other case.
                    customBackground.setVisible(
                        selectedPosition == newPosition && !selectionMode,
                    )

                    masterCard.setVisible(
                        (
                            selectedPosition != newPosition || selectionMode
                        ),
                    )

                    hideIfEmpty(customBackground)

                    check.apply {
                        setVisible(selectionMode)
                        isChecked = checkedItems[newPosition] ?: false
                    }

                    bindCallInfo(item, holder)
                    // Same test as the default row: contactId zero or below, except -404, sends
                    // ItemEvent.
                    if (item.contactId <= 0 && item.contactId != -404) {
                        ViewUtils.postToMain {
                            eventListener.onEvent(Event.ItemEvent(item))
                        }
                    }

                    val number = item.numberType
                    // The compact row's first info line shows only the uppercased caller label,
                    // while the second line below also adds the date label.
                    binding.itemRecentsInfo.text =
                        AppUtils
                            .getCallerLabel(
                                number,
                                context,
                            ).uppercase()

                    // Missed calls use the primary color here, matching the default layout.
                    binding.itemRecentsInfo.setTextColor(
                        if (item.type == CallLog.Calls.MISSED_TYPE) {
                            callTypeColor
                        } else {
                            secondaryTextColor
                        },
                    )

                    val lblInfo = binding.itemRecentsInfo2

                    val name =
                        AppUtils
                            .getCallerLabel(
                                number,
                                context,
                            ).uppercase()
                    lblInfo.text = "$name ${item.dateLabel}"

                    val imgSim1 = binding.itemRecentsSimImage

                    val imgSim2 = binding.itemRecentsSimImage2
                    // Both SIM images share the visibility, drawable and tint, so the card and the
                    // options panel show the same SIM.
                    imgSim1.setVisible(simHasSupport)
                    imgSim2.setVisible(simHasSupport)

                    if (simHasSupport) {
                        val drawable =
                            when (item.simSlot) {
                                1 -> sim1Icon
                                2 -> sim2Icon
                                else -> sim3Icon
                            }

                        imgSim1.setImageDrawable(drawable)
                        imgSim1.setTint(
                            item.simColor ?: context.defaultColor(),
                        )
                        imgSim2.setImageDrawable(drawable)
                        imgSim2.setTint(
                            item.simColor ?: context.defaultColor(),
                        )
                    }

                    // The compact row's view-contact button switches its icon on the same -404
                    // test.
                    binding.viewContact.setImageResource(
                        if (item.contactId == -404) {
                            R.drawable.default_contact
                        } else {
                            R.drawable.ic_call
                        },
                    )

                    // The same type icon goes to both type views, one on the card and one on the
                    // options panel.
                    val callTypeIcon = getCallTypeIcon(item.type)

                    val imageView = binding.itemRecentsType
                    imageView.setImageDrawable(callTypeIcon)

                    val imageView1 = binding.itemRecentsType2
                    imageView1.setImageDrawable(callTypeIcon)

                    // Answered incoming calls read call_answered and outgoing calls outgoing; other
                    // types fall to the else branch and show the action_none text.
                    val s =
                        context.getString(
                            when (item.type) {
                                CallLog.Calls.MISSED_TYPE -> R.string.call_missed
                                CallLog.Calls.REJECTED_TYPE -> R.string.call_rejected
                                CallLog.Calls.INCOMING_TYPE -> R.string.call_answered
                                CallLog.Calls.OUTGOING_TYPE -> R.string.outgoing
                                CallLog.Calls.BLOCKED_TYPE -> R.string.call_blocked
                                else -> R.string.action_none
                            },
                        )

                    // binding.duration first gets the call status text; the duration may then be
                    // appended below.
                    val remainingDurationText =
                        binding.duration.apply {
                            this.text = s
                        }

                    // As in the default layout, missed and rejected calls get no duration, and
                    // zero-length calls keep only the status text.
                    if (item.type != CallLog.Calls.MISSED_TYPE && item.type != CallLog.Calls.REJECTED_TYPE) {
                        if (item.duration > 0) {
                            val durationText = AppUtils.formatDuration(item.duration)
                            remainingDurationText.text =
                                remainingDurationText.text.toString() + " • " + durationText
                        }
                    }
                } else if (holder is AffiliateAdViewHolder) {
                    debug("RecentListAdapter Ads for $position")
                    // A cached value is drawn into the image through Glide only if it is an
                    // AffiliateAd; with no cached entry, loadAd fetches one and triggers a redraw
                    // when it arrives.
                    if (adMap[position] != null) {
                        debug("RecentListAdapter Ads already for $position")
                        val adContainer = adMap[position]
                        if (adContainer is AffiliateAd) {
                            Glide
                                .with(context)
                                .load(adContainer.media)
                                .into(holder.binding.adImage)
                        }
                    } else {
                        debug("RecentListAdapter Ads loading for $position")
                        loadAd(position)
                    }
                } else if (holder is DateViewHolder) {
                    // Header items are Strings; an empty or non-String item leaves the header text
                    // as it already is.
                    val item = getItem(position)
                    if (item is String && item.isNotEmpty()) {
                        holder.binding.headerText.text = item
                    }
                }
            }
        }
    }

    /**
     * The ID is the position itself, so an item moved to another position gets another ID.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * The view type follows the item's class; shimmer, call, ad, affiliate ad and header items
     * each get their own type, and any other class gets ITEM_OTHER.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is Shimmer -> {
                ITEM_SHIMMER
            }

            is CallEntry -> {
                ITEM_DATA
            }

            is AppAd -> {
                ITEM_AD
            }

            is AffiliateAd -> {
                ITEM_AFFILIATE_AD
            }

            is String -> {
                ITEM_HEADER
            }

            else -> {
                ITEM_OTHER
            }
        }
    }

    class RecentCallViewHolder(val binding: RecentCallBinding) : RecyclerView.ViewHolder(binding.rootView)
    class RecentCallCompactViewHolder(val binding: RecentCallCompactBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    class AffiliateAdViewHolder(val binding: AffiliateAdBinding) : RecyclerView.ViewHolder(binding.rootView)
    class DateViewHolder(val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.contentView)
    class AdViewHolder(val binding: FrameRootBinding) : RecyclerView.ViewHolder(binding.rootView)
    class ShimmerViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ShimmerCompactViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * A fun interface, so callers can pass a lambda that receives every Event from the rows.
     */
    fun interface EventListener {
        fun onEvent(event: Event)
    }

    companion object {
        /**
         * The only style value that selects the default layouts; recentStyle starts with this
         * value.
         */
        private const val RECENT_STYLE_DEFAULT = "RECENT_STYLE_DEFAULT"

        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder; each code
         * must stay distinct from the others.
         */
        private const val ITEM_DATA = 0
        private const val ITEM_AFFILIATE_AD = 1
        private const val ITEM_AD = 2
        private const val ITEM_HEADER = 3
        private const val ITEM_OTHER = 4
        private const val ITEM_SHIMMER = 8
    }
}
