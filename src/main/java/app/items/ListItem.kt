package app.items

import com.zenvovo.phoneapp.modules.incallui.CallDetails

/** The in-call card's item: the call it shows, which its click handlers bring to the foreground. */
class ListItem(var call: CallDetails?)
