package stubs

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import com.android.vending.billing.InAppBillingService
import org.robolectric.Shadows.shadowOf

/**
 * Puts the Play Store's billing service stand-in (stubs/com/android/vending/billing) on the
 * Robolectric device: the Play Store package declares the service for the billing BIND action, and
 * binding to it hands out [service]. The start command and billing tests call it before the app
 * builds its BillingClient.
 */
object PlayStore {
    fun install(app: Application, service: InAppBillingService = InAppBillingService()): InAppBillingService {
        val component = ComponentName(InAppBillingService.PACKAGE, "com.android.vending.billing.InAppBillingService")
        shadowOf(app.packageManager).addServiceIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter(InAppBillingService.ACTION))
        shadowOf(app).setComponentNameAndServiceForBindService(component, service)
        return service
    }
}
