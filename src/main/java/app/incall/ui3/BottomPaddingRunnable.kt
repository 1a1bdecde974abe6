/*
 * Runnable that, when run, replaces only the bottom padding of the fragment's list view with the
 * given value, keeping the other three sides; a null list view skips it.
 */
package app.incall.ui3

class BottomPaddingRunnable(
    private val fragment: ConferenceManagerFragment,
    private val bottomPadding: Int?
) : Runnable {
    override fun run() {
        val index = ConferenceManagerFragment.DEFAULT_INDEX
        fragment.listView?.let { listView ->
            listView.setPadding(
                listView.paddingLeft,
                listView.paddingTop,
                listView.paddingRight,
                bottomPadding!!
            )
        }
    }
}
