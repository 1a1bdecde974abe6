/*
 * Builds the fixed list of call-log filter choices shown with their string titles; the JvmName
 * keeps Java callers on CallsFilterKt.
 */
@file:JvmName("CallsFilterKt")

package com.zenvovo.phoneapp.data.model

import com.zenvovo.phoneapp.R

 /**
  * Returns a new list on each call; id -1 marks all calls, and 3, 2 and 1 mark missed, outgoing
  * and incoming.
  */
 fun getCallFilters() = listOf(
    CallsFilter(
        title = R.string.all_calls,
        id = -1,
    ),
    CallsFilter(
        title = R.string.missed_calls,
        id = 3
    ),
    CallsFilter(
        title = R.string.outgoing_calls,
        id = 2
    ),
    CallsFilter(
        title = R.string.incoming_calls,
        id = 1
    ),
)
