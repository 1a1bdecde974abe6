/*
 * Reads the ad, product and trial settings from Firebase Remote Config. The two product getters
 * parse a JSON string array of product IDs from a config key. Each ID becomes a billing product
 * query entry of type inapp or subs, ready for a product details request.
 */
package app.backup

import helpers.RemoteConfig
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JoltRemoteConfig {

  /**
   * The stored long is narrowed with toInt, so values outside Int range wrap.
   */
  fun getAfterCallAdFrequency(): Int {
    return RemoteConfig.getFirebaseReference().getLong(
      "ad_after_call_frequency",
    ).toInt()
  }

  /**
   * An empty JSON array yields an empty list, and the entries keep the order they have in the
   * config.
   */
  fun getActiveInAppProducts(): ArrayList<QueryProductDetailsParams.Product> {
    val list = RemoteConfig.getFirebaseReference().getString(
      "active_inapp_products",
    )
    val allActiveListOfInAppProducts = Gson().fromJson<List<String>>(
      list,
      object : TypeToken<List<String?>?>() {}.type,
    )
    val childList = ArrayList<QueryProductDetailsParams.Product>()
    for (productId in allActiveListOfInAppProducts) {
      val item = QueryProductDetailsParams.Product.newBuilder()
        .setProductId(productId)
        .setProductType("inapp")
        .build()
      childList.add(item)
    }
    return childList
  }

  /**
   * This works like getActiveInAppProducts but reads active_subscription and tags each ID as subs.
   */
  fun getActiveSubscriptions(): ArrayList<QueryProductDetailsParams.Product> {
    val list = RemoteConfig.getFirebaseReference().getString(
      "active_subscription",
    )
    val allActiveListOfSubs = Gson().fromJson<List<String>>(
      list,
      object : TypeToken<List<String?>?>() {}.type,
    )
    val childList = ArrayList<QueryProductDetailsParams.Product>()
    for (productId in allActiveListOfSubs) {
      val item = QueryProductDetailsParams.Product.newBuilder()
        .setProductId(productId)
        .setProductType("subs")
        .build()
      childList.add(item)
    }
    return childList
  }

  fun isLimitUsersAfterTrial(): Boolean {
    return RemoteConfig.getFirebaseReference().getBoolean(
      "limit_users_after_trial",
    )
  }
}
