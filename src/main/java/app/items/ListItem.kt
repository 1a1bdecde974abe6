package app.items

import com.zenvovo.phoneapp.modules.incallui.CallDetails

/** The in-call card's item: the call it shows while that is on hold, which a tap on the card brings to the foreground. */
class ListItem(var call: CallDetails?)
