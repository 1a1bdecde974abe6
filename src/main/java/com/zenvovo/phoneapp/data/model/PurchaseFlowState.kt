/*
 * A plain enum with no attached values. ordinal() and the constants' natural order follow
 * declaration order, so reordering changes both.
 */
package com.zenvovo.phoneapp.data.model

/**
 * Where the user stands in the purchase flow, from billing set-up to an active purchase.
 */
enum class PurchaseFlowState {
    NOT_INITIALIZED,
    IDLE,
    IN_PROGRESS,
    PENDING,
    PURCHASED,
    FAILED,
    CLIENT_MISPREPARED,
    GOOGLE_PLAY_UNAVAILABLE,
    IAP_NOT_SUPPORTED,
    NO_PRODUCTS_FOUND,
    NOT_LOGGED_IN,
    LOGGED_IN_NO_POP,
    ELIGIBLE_TRIAL,
    EXPIRED_NO_POP,
    OTHER_DEVICE_ACTIVE
}
