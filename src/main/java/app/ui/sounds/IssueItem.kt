/*
 * Value holder for one ringing issue entry; its toString labels it RingingIssues.
 */
package app.ui.sounds

data class IssueItem(
    val id: String,
    val title: Int,
    val message: Int,
    val icon: Int,
    val btnText: Int
) {
    override fun toString(): String {
        return "RingingIssues(id=$id, title=$title, message=$message, icon=$icon, btnText=$btnText)"
    }
}
