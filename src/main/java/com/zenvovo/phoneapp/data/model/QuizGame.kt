package com.zenvovo.phoneapp.data.model

/** A quiz or game read from the games collection: its name, image and the page it opens. */
data class QuizGame(
    var name: String? = null,
    var image: String? = null,
    var url: String? = null
)
