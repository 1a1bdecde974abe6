package stubs

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import com.android.vending.billing.InAppBillingService
import com.android.vending.referrer.InstallReferrerService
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

    /**
     * Puts the Play Store (a version that has the install referrer service) with its install referrer service
     * stand-in (stubs/com/android/vending/referrer) on the device; [referrer] is what the app was installed from.
     */
    fun installReferrer(app: Application, referrer: String): InstallReferrerService {
        val service = InstallReferrerService(referrer, System.currentTimeMillis() / 1000 - 60, System.currentTimeMillis() / 1000)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = InstallReferrerService.PACKAGE
            @Suppress("DEPRECATION")
            versionCode = 80837300
            longVersionCode = 80837300
        })
        val component = ComponentName(InstallReferrerService.PACKAGE, InstallReferrerService.SERVICE)
        shadowOf(app.packageManager).addServiceIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter(InstallReferrerService.ACTION))
        shadowOf(app).setComponentNameAndServiceForBindService(component, service)
        return service
    }
}
