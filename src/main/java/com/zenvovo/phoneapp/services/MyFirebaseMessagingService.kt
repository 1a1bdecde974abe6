package com.zenvovo.phoneapp.services

import app.callscreen.NotificationHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

// Cloud messaging entry point: a new token re-subscribes the user's topics.
@AndroidEntryPoint
class MyFirebaseMessagingService : Hilt_MyFirebaseMessagingService() {
    @Inject
    lateinit var notificationUtil: NotificationHelper

    override fun onNewToken(token: String) {
        notificationUtil.subscribeToUserTopics()
    }
}
