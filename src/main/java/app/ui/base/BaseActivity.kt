/*
 * Shared base for the app's activities: Hilt injects its fields once a context becomes available,
 * and onCreate then sets up Glide, logs a screen event and applies the saved night mode, colour
 * theme and font. Full-screen ads go through the injected ad manager. A non-cancelable progress
 * dialog shows while an ad loads and is dismissed when the ad shows, fails, or the activity is
 * destroyed. Other helpers set up the toolbar, system bar colours, a pro-upgrade sheet and closing
 * with a toast.
 */
package app.ui.base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.FullScreenAdManager
import app.backup.DailyWorkerHelper
import helpers.RemoteConfig
import app.config.isSystemNightMode
import app.contactpicker.MessageSheet
import app.groups.callbacks.GroupTaskRunner
import app.theme.ThemeStyles
import utils.AnalyticsEvent
import utils.logDebug
import utils.logEvent
import utils.showToast
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.updateFont
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import com.zenvovo.phoneapp.utils.utilities.DhunUtil
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    @Inject
    lateinit var googleAdManager: FullScreenAdManager
    @Inject
    lateinit var joltConfig: DailyWorkerHelper
    @Inject
    lateinit var settings: JoltPreference
    @Inject
    lateinit var dhunUtil: DhunUtil
    /**
     * Built on first need by ensureLoadingDialog and reused for every later ad load; it stays null
     * until then.
     */
    private var loadingDialog: AlertDialog? = null

    /**
     * Taken from the runtime class, so each subclass logs under its own name.
     */
    val logTag: String = this.javaClass.simpleName
    lateinit var glideApp: RequestManager

    var adsInitialized = false

    var nativeAdLoader: AdLoader? = null
    val nativeAds = ArrayList<NativeAd>()

    private val activityComponentManager by lazy { ActivityComponentManager(this) }

    init {
        // The context-available callback fires inside super.onCreate, so the fields are filled
        // before applyTheme reads settings and dhunUtil.
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): GeneratedComponentManager<*> = activityComponentManager

    /** The activity component that the Hilt bases of the subclasses inject from. */
    override fun generatedComponent(): Any = activityComponentManager.generatedComponent()

    /** The ViewModel map of the activity component feeds `by viewModels()`, as in each Hilt base. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Set on the first inject call so the base injector runs at most once per instance, even if
     * inject is called again.
     */
    private var baseInjected = false

    /** Fills this class's fields; each subclass's Hilt base overrides it with its own injection call. */
    protected open fun inject() {
        if (baseInjected) return
        baseInjected = true
        (generatedComponent() as BaseActivityInjector).injectBaseActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Glide request manager tied to this activity's lifecycle.
        glideApp = Glide.get(this).requestManagerRetriever.get(this)
        logEvent(
            GroupTaskRunner(logTag, logTag, 1)
        )
        // Runs before any setContentView that a subclass calls after super.onCreate, so the chosen
        // theme styles those views.
        applyTheme()
    }

    override fun onDestroy() {
        // The interstitial may be null when none was loaded; the loading dialog is closed so it
        // does not outlive the window.
        googleAdManager.facebookInterstitial?.destroy()
        dismissAdDialog()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow that setupToolbar enables closes the activity; the super call still runs
        // and its result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With save false the font is only reapplied, as applyTheme does on each create; with save
     * true it is also stored and two events are logged, one generic and one naming the font.
     */
    fun applyFont(font: String, save: Boolean) {
        updateFont(this, font)
        if (save) {
            settings.appFont = font
            logEvent(AnalyticsEvent("font_updated"))
            logEvent(AnalyticsEvent("font_updated_$font"))
        }
    }

    fun showAdDialog() {
        try {
            // Posts to the UI thread, so the dialog can be shown from any thread.
            runOnUiThread {
                ensureLoadingDialog()
                loadingDialog?.show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Result.failure<Unit>(ex)
        }
    }

    fun showProDialog(@StringRes title: Int, @StringRes description: Int?) {
        // A null description gives the sheet an empty string.
        MessageSheet.newInstance(
            getString(title),
            description?.let { getString(it) } ?: "").show(
            supportFragmentManager,
            "getProDialog"
        )
    }

    fun dismissAdDialog() {
        try {
            runOnUiThread {
                // Does nothing if the dialog was never built.
                loadingDialog?.dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Result.failure<Unit>(ex)
        }
    }

    fun ensureLoadingDialog() {
        if (loadingDialog == null) {
            // Non-cancelable, so back and outside taps do not close it while an ad loads; only
            // dismissAdDialog does.
            loadingDialog = MaterialAlertDialogBuilder(this, R.style.FullScreenDialog).apply {
                setCancelable(false)
                setView(ProgressBar(this@BaseActivity))
            }.create()
        }
    }

    fun loadAndShowFullScreenAd(fullScreenType: String) {
        // onAdLoadStarted shows the progress dialog, and either onAdShown or onAdFailed closes it
        // again.
        googleAdManager.showFullScreenAd(fullScreenType, this@BaseActivity,
            object : FullScreenAdManager.FullScreenAdCallback {
                override fun onAdLoadStarted() {
                    showAdDialog()
                }

                override fun onAdShown() {
                    dismissAdDialog()
                }

                override fun onAdDismissed() {

                }

                override fun onAdFailed(error: String?) {
                    dismissAdDialog()
                    logDebug("loadAndShowAd : $error")
                }
            })
    }

    fun loadFullScreenAdWithDelay() {
        lifecycleScope.launch {
            try {
                // If the activity is destroyed during this one-second wait, lifecycleScope cancels
                // the delay and the ad is never requested.
                delay(1000)
                loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
            } catch (ex: Exception) {
                ex.printStackTrace()
                Result.failure<Unit>(ex)
            }
        }
    }

    fun applySystemBarColors(rootView: View?, statusBarColorRes: Int, navBarColorRes: Int) {
        try {
            // A missing colour resource throws here and is caught below; in that case the bars may
            // be only partly updated.
            window.statusBarColor = this@BaseActivity.getColor(statusBarColorRes)
            window.navigationBarColor = this@BaseActivity.getColor(navBarColorRes)

            rootView?.let {
                WindowCompat.getInsetsController(
                    window,
                    rootView
                ).apply {
                    // False means the status bar icons are drawn light, to suit a dark status bar
                    // colour.
                    isAppearanceLightStatusBars = false
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun applyTheme() {
        // setDefaultNightMode recreates started activities when the mode actually changes.
        AppCompatDelegate.setDefaultNightMode(dhunUtil.getAppliedTheme())

        // Dark styles are used only when remote config allows the night theme and the system is in
        // night mode. themeSelection.index picks the same slot in either array, so both arrays
        // need at least that many entries.
        if (RemoteConfig.isNightThemeEnabled(this) && isSystemNightMode(this))
            setTheme(ThemeStyles.darkStyles[settings.themeSelection.index])
        else
            setTheme(ThemeStyles.lightStyles[settings.themeSelection.index])

        applyFont(settings.appFont, false)
    }

    fun finishWithMessage(message: String) {
        // Pro users get neither the toast nor the finish, so they stay on the screen.
        if (RemoteConfig.isProUser(this)) return
        // Billing answers come on its own threads: the message and the close run on the UI thread.
        runOnUiThread {
            showToast(this@BaseActivity, message)
            finish()
        }
    }

    fun setupToolbar(
        toolbar: Toolbar,
        title: String = "",
        navIcon: Int = R.drawable.ic_arrow_back,
        isBackEnabled: Boolean = true
    ) {
        // The title is always set, but the toolbar only becomes the action bar, with its up icon,
        // when isBackEnabled is true.
        toolbar.title = title

        if (isBackEnabled) {
            setSupportActionBar(toolbar)
            supportActionBar?.setHomeAsUpIndicator(navIcon)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }
}
