package app.ui.adapters

import android.view.View

/**
 * [View.OnClickListener] attached to each regular category item in [CategoryPickerAdapter].
 *
 * Resolves the clicked item via the [CategoryPickerAdapter.CategoryViewHolder]'s adapter
 * position, looks up the corresponding [Categories] object from [CategoryPickerAdapter.categories],
 * and invokes [CategoryPickerAdapter.onCategoryClick] with it.
 *
 * @param holder The [CategoryPickerAdapter.CategoryViewHolder] representing the tapped item.
 * @param adapter The owning [CategoryPickerAdapter] for category lookup and callback invocation.
 */
class CategoryClickListener(
    private val holder : CategoryPickerAdapter.CategoryViewHolder,
    private val adapter : CategoryPickerAdapter
) : View.OnClickListener{
    override fun onClick(v: View?) {
        // bindingAdapterPosition is -1 while the row is removed or not yet laid out, so the tap is
        // dropped instead of indexing categories.
        if(holder.bindingAdapterPosition >= 0){
            val category = adapter.categories[holder.bindingAdapterPosition]
            adapter.onCategoryClick(category)
        }

    }

}
