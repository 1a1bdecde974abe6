package com.zenvovo.phoneapp.data.model

/** One entry of the "pack_info" remote-config list: the tag [title] shown on pack [packId]. */
data class PackInfo(val packId: String = "", val title: String = "")
