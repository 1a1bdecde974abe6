/*
 * Holds one layout option; toString labels it Layout instead of LayoutItem.
 */
package app.layout

data class LayoutItem(
    val id: String,
    val name: String,
    var info: String
) {
    override fun toString(): String = "Layout(id=$id, name=$name, info=$info)"
}
