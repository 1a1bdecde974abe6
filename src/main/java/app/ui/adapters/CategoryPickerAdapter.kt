package app.ui.adapters

import app.ui.sounds.RingerOptionClickListener

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callscreen.CallScreenSettingsHolder
import utils.hide
import utils.showIf
import app.ui.binding.CardViewItemBinding
import app.ui.binding.CategoryItemBinding
import com.bumptech.glide.RequestManager
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Categories

/**
 * [RecyclerView.Adapter] that renders category items for the call screen category picker.
 *
 * Uses three view types:
 * - **Regular items** ([CategoryViewHolder]): Inflate [CategoryItemBinding] with category
 *   name, preview image loaded via [RequestManager.load], a selection checkmark
 *   (shown when [showSelection] is `true`), and a video icon for categories containing video.
 * - **PlainViewHolder ("Add Category")**: Inflate [CardViewItemBinding] with a plus icon
 *   and "Add Category" title.
 * - **PlainViewHolder ("View All")**: Inflate [CardViewItemBinding] with an arrow icon
 *   and "+2 View All" title.
 *
 * Uses [DiffUtil] to calculate updates when [updateCategories] is called.
 *
 * @param showSelection Whether to display a selection checkmark on the currently active
 *        category. The currently selected category is determined by
 *        [CallScreenSettingsHolder.getCallCategoryName].
 * @param categories Initial list of [Categories] objects available for selection.
 * @param context Hosting context for resolving string resources.
 * @param glide [RequestManager] instance used for loading category preview images.
 * @param onCategoryClick Callback invoked when a category item is clicked, receiving the
 *        selected [Categories].
 */
class CategoryPickerAdapter(
    private val showSelection: Boolean,
    var categories: List<Categories>,
    private val context: Context,
    private val glide : RequestManager,
    val onCategoryClick: (Categories) -> Unit,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Captured at construction and refreshed only in updateCategories. onBindViewHolder reads this
     * copy, not the live setting.
     */
    private var selectedCategory = CallScreenSettingsHolder.getCallCategoryName()


    fun updateCategories(newList: List<Categories>) {

        // If this differs from selectedCategory, every pair compares unequal, so DiffUtil replaces
        // all rows and the tick is redrawn in its new place.
        val currentCategory = CallScreenSettingsHolder.getCallCategoryName()
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = categories.size
            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return categories[oldItemPosition].category_name == newList[newItemPosition].category_name && selectedCategory == currentCategory
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return categories[oldItemPosition] == newList[newItemPosition] && selectedCategory == currentCategory
            }
        }

        // The diff reads categories as the old list, so it must run before categories is
        // reassigned.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        categories = newList
        // Both the list and the selection are updated before dispatch, so getItemCount and rows
        // rebound by the dispatch see the new state.
        selectedCategory = CallScreenSettingsHolder.getCallCategoryName()
        diffResult.dispatchUpdatesTo(this)
    }


    // View Types for Different View Holders
    companion object {
        /**
         * These values only need to be distinct. They are compared, never used as indices.
         */
        private const val VIEW_TYPE_REGULAR: Int = 702009566
        private const val VIEW_TYPE_PLAIN: Int = 1274569848
        private const val VIEW_TYPE_VIEW_ALL: Int = 1963884368
    }

    class CategoryViewHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
    class PlainViewHolder(val binding: CardViewItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {

            VIEW_TYPE_PLAIN, VIEW_TYPE_VIEW_ALL -> {

                val binding = CardViewItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                val vh = PlainViewHolder(binding)
                // The add and view-all cards share one holder type. onBindViewHolder sets their
                // icon and title.
                binding.root.setOnClickListener(RingerOptionClickListener(1,this,vh))
                return vh
            }
            else -> {
                val binding = LayoutInflater.from(parent.context).inflate(R.layout.category_item, parent, false)

                val vh = CategoryViewHolder(CategoryItemBinding.bind(binding))
                vh.binding.root.setOnClickListener(CategoryClickListener(vh,this))
                return vh
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // A holder without an adapter position is left with its previous contents.
        if(holder.bindingAdapterPosition < 0) return

        val category = categories[holder.bindingAdapterPosition]
        // category_type picks the holder class here as it does in getItemViewType. The casts below
        // rely on the two agreeing.
        val isCreateOption = category.category_type == "CAT_ADD"

        val context= context

        if (isCreateOption) {
            (holder as PlainViewHolder).binding.apply {
                iconImage.setImageResource(R.drawable.ic_plus)

                titleText.text = context.getString(R.string.add_category)
            }
        }

        else if(category.category_type == "CAT_VIEW_ALL"){
            (holder as PlainViewHolder).binding.apply {
                iconImage.setImageResource(R.drawable.ic_arrow_forward)

                // Renders e.g. "+2 View All" with the localized view-all text. The 2 is fixed, not
                // counted.
                titleText.text = "+2 ${context.getString(R.string.view_all)}"
            }
        }

        else {
            (holder as CategoryViewHolder).binding.apply {
                title.text = category.category_name
                val previewImage = category.getPreviewImage()

                // Load the image using Glide
                glide.load(previewImage).into(ivPreview)

                // Show the selected check mark
                val tickImage = ivSelected
                // A category is ticked when its name matches the stored name via
                // equalsIgnoreCaseTrimmed. A null stored name ticks nothing.
                if (showSelection) {
                    // Check if the category is selected
                    val isSelected = selectedCategory?.let { helpers.RemoteConfig.equalsIgnoreCaseTrimmed(category.category_name, it) } == true

                    tickImage.showIf(isSelected)

                } else {
                    tickImage.hide()
                }

                val playIcon = videoIcon

                playIcon.showIf(category.doesContainsVideo())

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Indexes categories directly, so categories must be replaced before updates are
        // dispatched, as updateCategories does.
        val category = categories[position]
        return when {
            category.category_type == "CAT_ADD" -> VIEW_TYPE_PLAIN
            category.category_type == "CAT_VIEW_ALL" -> VIEW_TYPE_VIEW_ALL
            else -> VIEW_TYPE_REGULAR
        }
    }


}
