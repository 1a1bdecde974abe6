/*
 * Builds and caches the app-wide object graph: the database and its DAOs, repositories, the HTTP
 * stack, helpers, and the factories WorkManager uses to create background workers. Each field
 * wraps a SwitchingProvider with an integer id, and calling get() on the field runs the matching
 * branch of SwitchingProvider.get, which pulls its own dependencies from other fields of the same
 * component. The DoubleCheck wrappers keep one instance per component, so every consumer shares
 * the same database, Retrofit service and preference store. The inject methods copy those shared
 * instances into an alarm receiver, a widget and the application object, where the nine worker
 * factories are gathered into a HiltWorkerFactory keyed by worker class name.
 */
package app.di

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.ads.AffiliateAdHelper
import app.ads.FullScreenAdManager
import app.data.AnalyticsHelper
import constants.ApiConstants
import app.backup.BackupHelper
import app.backup.CallStatusStore
import app.backup.CallWaitingSounds
import app.backup.DailyWorkerHelper
import app.backup.GoogleDriveHelper
import app.backup.LocaleManager
import app.backup.PhoneHelper
import app.backup.PhotoDetailsStore
import app.backup.PreferenceStore
import app.backup.ReminderScheduler
import app.backup.VideoDetailsStore
import app.backup.JoltPurchaseHelper as WebserviceHelper
import app.badges.FeatureBadgeStore
import app.media.LocalCache
import app.callscreen.NotificationHelper
import app.contacts.callbacks.ContactsHelper
import app.dao.AffiliateAdDao
import app.dao.AppWidgetDao
import app.dao.AssignedContactsDao
import app.dao.CallScreenConfigDao
import app.dao.CategoriesDao
import app.dao.DownloadFileDao
import app.dao.NoteDao
import app.dialer.CallConfigLoader
import app.photo.DownloadHelper
import app.network.ProxySelectorProvider
import app.network.RequestInterceptor
import app.pexels.PexelVideoRepo
import signature.AppSignatureHelper
import export.VcfExporter
import com.google.gson.Gson
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.background.AlarmReceiver
import com.zenvovo.phoneapp.background.AudioMigrationWork
import com.zenvovo.phoneapp.background.BackupWorker
import com.zenvovo.phoneapp.background.DailyRefreshAffiliateAds
import com.zenvovo.phoneapp.background.DailyRefreshCustomCategoryImageWork
import com.zenvovo.phoneapp.background.DownloadWork
import com.zenvovo.phoneapp.background.RefreshWidgetsWorker
import com.zenvovo.phoneapp.background.ReminderSchedulerWork
import com.zenvovo.phoneapp.background.RestoreWorker
import com.zenvovo.phoneapp.data.remote.JoltServerApiService
import com.zenvovo.phoneapp.data.repo.AffiliateAdRepo
import com.zenvovo.phoneapp.data.repo.AppWebserviceRepo
import com.zenvovo.phoneapp.data.repo.AppWidgetRepository
import com.zenvovo.phoneapp.data.repo.AssignedContactsRepo
import com.zenvovo.phoneapp.data.repo.CallConfigRepo
import com.zenvovo.phoneapp.data.repo.CallStatusRepo
import com.zenvovo.phoneapp.data.repo.CategoriesRepo
import com.zenvovo.phoneapp.data.repo.DownloadRepo
import com.zenvovo.phoneapp.data.repo.JoltNotesRepo
import com.zenvovo.phoneapp.data.repo.ReferralRepo
import com.zenvovo.phoneapp.data.repo.SMSRepo
import com.zenvovo.phoneapp.data.room.DhunDb
import com.zenvovo.phoneapp.modules.missedcall.CallLogNotificationWork
import com.zenvovo.phoneapp.ui.widget.ContactAppWidget
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import com.zenvovo.phoneapp.utils.utilities.DhunUtil
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SingleCheck
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Every provider field is created when the component is constructed, but no object is built until
 * a get() call. Because each branch reads the component's fields only at get() time, no provider
 * may be read before construction finishes; an earlier read would meet fields that are still null.
 * The module supplies the Context and Application that many branches need.
 */
class AppComponent(@JvmField val applicationModule: ApplicationContextModule) : AppComponentBase() {
    /**
     * Refers to the same object as this; the builder methods pass it on so that child builders can
     * reach these cached bindings.
     */
    @JvmField val self: AppComponent = this
    /**
     * Binding id 2. With DoubleCheck, the first get() creates the Gson under a lock and every
     * later get() returns that same object, so JoltPreference, ContactsHelper, CallStatusStore and
     * RestoreWorker all share one Gson.
     */
    @JvmField val gson: Provider<Gson> = DoubleCheck.provider(SwitchingProvider<Gson>(this, 2))
    /**
     * Ids need not follow field order: this field uses id 1 while gson, declared above it, uses id
     * 2. What matters is that each id is used once and has a matching branch in
     * SwitchingProvider.get.
     */
    @JvmField val joltPreference: Provider<JoltPreference> = DoubleCheck.provider(SwitchingProvider<JoltPreference>(this, 1))
    @JvmField val unsplashDetails: Provider<PhotoDetailsStore> = DoubleCheck.provider(SwitchingProvider<PhotoDetailsStore>(this, 4))
    /**
     * The component opens one database. Every DAO field (ids 6, 8, 10, 21, 26, 34 and 55) reads
     * its DAO from this instance, so all repositories work against the same database object.
     */
    @JvmField val dhunDb: Provider<DhunDb> = DoubleCheck.provider(SwitchingProvider<DhunDb>(this, 7))
    @JvmField val downloadFileDao: Provider<DownloadFileDao> = DoubleCheck.provider(SwitchingProvider<DownloadFileDao>(this, 6))
    /**
     * The first get() here can build a chain: branch 5 asks for downloadFileDao (branch 6), which
     * asks for dhunDb (branch 7) if the database has not been opened yet.
     */
    @JvmField val downloadRepo: Provider<DownloadRepo> = DoubleCheck.provider(SwitchingProvider<DownloadRepo>(this, 5))
    @JvmField val categoriesDao: Provider<CategoriesDao> = DoubleCheck.provider(SwitchingProvider<CategoriesDao>(this, 8))
    /**
     * CategoriesRepo is shared by AudioMigrationWork, BackupHelper,
     * DailyRefreshCustomCategoryImageWork and RestoreWorker, so all of them see the same
     * repository state.
     */
    @JvmField val categoriesRepo: Provider<CategoriesRepo> = DoubleCheck.provider(SwitchingProvider<CategoriesRepo>(this, 3))
    @JvmField val assignedContactsDao: Provider<AssignedContactsDao> = DoubleCheck.provider(SwitchingProvider<AssignedContactsDao>(this, 10))
    @JvmField val assignedContactsRepo: Provider<AssignedContactsRepo> = DoubleCheck.provider(SwitchingProvider<AssignedContactsRepo>(this, 9))
    /**
     * Worker factories are stored as Provider<Any> so they can go into the String-keyed worker map
     * that injectAppClass builds.
     */
    @JvmField val audioMigrationWorkFactory: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 0))
    /**
     * NotificationHelper is built from the Context and JoltPreference. BackupWorker, DownloadWork,
     * RestoreWorker, the custom-category worker, GoogleDriveHelper and AlarmReceiver all receive
     * this one instance.
     */
    @JvmField val notificationUtil: Provider<NotificationHelper> = DoubleCheck.provider(SwitchingProvider<NotificationHelper>(this, 12))
    /**
     * Networking is built as a chain. okHttpClient (id 17) feeds retrofit (id 16), which feeds
     * joltServerApiService (id 15). The first get() on the service builds all three in that order,
     * and later reads reuse them.
     */
    @JvmField val okHttpClient: Provider<OkHttpClient> = DoubleCheck.provider(SwitchingProvider<OkHttpClient>(this, 17))
    @JvmField val retrofit: Provider<Retrofit> = DoubleCheck.provider(SwitchingProvider<Retrofit>(this, 16))
    /**
     * This single service proxy is shared by ReferralRepo, AffiliateAdRepo, AppWebserviceRepo,
     * CallStatusRepo and SMSRepo.
     */
    @JvmField val joltServerApiService: Provider<JoltServerApiService> = DoubleCheck.provider(SwitchingProvider<JoltServerApiService>(this, 15))
    @JvmField val referralRepo: Provider<ReferralRepo> = DoubleCheck.provider(SwitchingProvider<ReferralRepo>(this, 14))
    /**
     * Holds the GoogleDriveHelper built in branch 13. BackupWorker and RestoreWorker receive it
     * under this field name.
     */
    @JvmField val referralManager: Provider<GoogleDriveHelper> = DoubleCheck.provider(SwitchingProvider<GoogleDriveHelper>(this, 13))
    @JvmField val dhunUtil: Provider<DhunUtil> = DoubleCheck.provider(SwitchingProvider<DhunUtil>(this, 19))
    @JvmField val joltNotesDao: Provider<NoteDao> = DoubleCheck.provider(SwitchingProvider<NoteDao>(this, 21))
    @JvmField val joltNotesRepo: Provider<JoltNotesRepo> = DoubleCheck.provider(SwitchingProvider<JoltNotesRepo>(this, 20))
    @JvmField val vcfExporter: Provider<VcfExporter> = DoubleCheck.provider(SwitchingProvider<VcfExporter>(this, 22))
    /**
     * BackupHelper depends on six other bindings. Reading it first can open the database and build
     * the category, contact and notes repositories along the way.
     */
    @JvmField val backupManager: Provider<BackupHelper> = DoubleCheck.provider(SwitchingProvider<BackupHelper>(this, 18))
    /**
     * Worker factories use SingleCheck rather than DoubleCheck. The factory is cached after its
     * first get(), but two threads racing on that first call may each build one. This does not
     * change which objects workers receive, because the factory captures only the component and
     * reads the component's cached singletons each time it creates a worker.
     */
    @JvmField val backupWorkerFactory: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 11))
    @JvmField val callLogNotificationWorkFactory: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 23))
    @JvmField val affiliateAdDao: Provider<AffiliateAdDao> = DoubleCheck.provider(SwitchingProvider<AffiliateAdDao>(this, 26))
    @JvmField val affiliateAdRepo: Provider<AffiliateAdRepo> = DoubleCheck.provider(SwitchingProvider<AffiliateAdRepo>(this, 25))
    @JvmField val dailyRefreshAffiliateAdsFactory: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 24))
    @JvmField val pexelsDetails: Provider<VideoDetailsStore> = DoubleCheck.provider(SwitchingProvider<VideoDetailsStore>(this, 29))
    @JvmField val pexelsRepo: Provider<PexelVideoRepo> = DoubleCheck.provider(SwitchingProvider<PexelVideoRepo>(this, 28))
    @JvmField val dailyRefreshCategoryImageWorkFactory: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 27))
    @JvmField val downloadHelper: Provider<DownloadHelper> = DoubleCheck.provider(SwitchingProvider<DownloadHelper>(this, 31))
    @JvmField val downloadWorkFactory: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 30))
    @JvmField val appWidgetDao: Provider<AppWidgetDao> = DoubleCheck.provider(SwitchingProvider<AppWidgetDao>(this, 34))
    @JvmField val appWidgetRepository: Provider<AppWidgetRepository> = DoubleCheck.provider(SwitchingProvider<AppWidgetRepository>(this, 33))
    /**
     * Holds the system AppWidgetManager for the application Context. It is cached here so that
     * RefreshWidgetsWorker receives the same reference each time.
     */
    @JvmField val appWidgetManager: Provider<AppWidgetManager> = DoubleCheck.provider(SwitchingProvider<AppWidgetManager>(this, 35))
    @JvmField val contactsHelper: Provider<ContactsHelper> = DoubleCheck.provider(SwitchingProvider<ContactsHelper>(this, 36))
    @JvmField val refreshWidgetsWorkerFactory: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 32))
    @JvmField val reminderScheduler: Provider<ReminderScheduler> = DoubleCheck.provider(SwitchingProvider<ReminderScheduler>(this, 38))
    @JvmField val reminderSchedulerWorkFactory: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 37))
    @JvmField val restoreWorkerFactory: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 39))
    /**
     * Holds a FullScreenAdManager that branch 40 builds with no arguments.
     */
    @JvmField val settingsHelper: Provider<FullScreenAdManager> = DoubleCheck.provider(SwitchingProvider<FullScreenAdManager>(this, 40))
    @JvmField val appHelper: Provider<DailyWorkerHelper> = DoubleCheck.provider(SwitchingProvider<DailyWorkerHelper>(this, 41))
    @JvmField val phoneHelper: Provider<PhoneHelper> = DoubleCheck.provider(SwitchingProvider<PhoneHelper>(this, 42))
    @JvmField val affiliateAdHelper: Provider<AffiliateAdHelper> = DoubleCheck.provider(SwitchingProvider<AffiliateAdHelper>(this, 43))
    @JvmField val preferenceHelper: Provider<LocaleManager> = DoubleCheck.provider(SwitchingProvider<LocaleManager>(this, 44))
    @JvmField val appWebserviceRepo: Provider<AppWebserviceRepo> = DoubleCheck.provider(SwitchingProvider<AppWebserviceRepo>(this, 46))
    /**
     * The coroutine scope used by WebserviceHelper. It is cached, so every reader gets the same
     * scope and the same SupervisorJob.
     */
    @JvmField val applicationScope: Provider<CoroutineScope> = DoubleCheck.provider(SwitchingProvider<CoroutineScope>(this, 47))
    /**
     * WebserviceHelper is the local alias for JoltPurchaseHelper. Its branch (45) pulls
     * appWebserviceRepo (46) and applicationScope (47), both declared just above.
     */
    @JvmField val webserviceHelper: Provider<WebserviceHelper> = DoubleCheck.provider(SwitchingProvider<WebserviceHelper>(this, 45))
    @JvmField val preferenceStore: Provider<PreferenceStore> = DoubleCheck.provider(SwitchingProvider<PreferenceStore>(this, 48))
    @JvmField val contactsSyncHelper: Provider<CallConfigLoader> = DoubleCheck.provider(SwitchingProvider<CallConfigLoader>(this, 49))
    /**
     * Unlike the other bindings, this one also goes through LocalCache's own companion-held
     * instance. Branch 50 returns that instance rather than always creating a new one.
     */
    @JvmField val localCache: Provider<LocalCache> = DoubleCheck.provider(SwitchingProvider<LocalCache>(this, 50))
    /**
     * Holds a CallStatusStore built from the Context and the shared Gson.
     */
    @JvmField val jsonCache: Provider<CallStatusStore> = DoubleCheck.provider(SwitchingProvider<CallStatusStore>(this, 51))
    @JvmField val featureBadgeStore: Provider<FeatureBadgeStore> = DoubleCheck.provider(SwitchingProvider<FeatureBadgeStore>(this, 52))
    /**
     * Holds a CallWaitingSounds built on the shared JoltPreference.
     */
    @JvmField val featureFlagStore: Provider<CallWaitingSounds> = DoubleCheck.provider(SwitchingProvider<CallWaitingSounds>(this, 53))
    @JvmField val callConfigDao: Provider<CallScreenConfigDao> = DoubleCheck.provider(SwitchingProvider<CallScreenConfigDao>(this, 55))
    @JvmField val callConfigRepo: Provider<CallConfigRepo> = DoubleCheck.provider(SwitchingProvider<CallConfigRepo>(this, 54))
    @JvmField val callStatusRepo: Provider<CallStatusRepo> = DoubleCheck.provider(SwitchingProvider<CallStatusRepo>(this, 56))
    @JvmField val analyticsHelper: Provider<AnalyticsHelper> = DoubleCheck.provider(SwitchingProvider<AnalyticsHelper>(this, 57))
    @JvmField val appSignatureHelper: Provider<AppSignatureHelper> = DoubleCheck.provider(SwitchingProvider<AppSignatureHelper>(this, 59))
    /**
     * SMSRepo needs appSignatureHelper (id 59), which is built from the Application object rather
     * than a plain Context.
     */
    @JvmField val smsRepo: Provider<SMSRepo> = DoubleCheck.provider(SwitchingProvider<SMSRepo>(this, 58))

    /**
     * Sets two fields on the receiver from the component's shared instances. The `!!` throws a
     * NullPointerException on a null receiver before any field is assigned.
     */
    override fun injectAlarmReceiver(alarmReceiver: AlarmReceiver?) {
        alarmReceiver!!.notesRepo = joltNotesRepo.get()
        alarmReceiver.notificationUtil = notificationUtil.get()
    }

    /**
     * Hands this component to ApplicationHolder, which is returned as the service component
     * builder, so service-level objects can reach these singletons.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return ApplicationHolder(self)
    }

    /**
     * Gives the widget the same ContactsHelper and AppWidgetRepository that RefreshWidgetsWorker
     * receives, so widget updates from either path use shared state.
     */
    override fun injectContactAppWidget(contactAppWidget: ContactAppWidget?) {
        contactAppWidget!!.contactsHelper = contactsHelper.get()
        contactAppWidget.appWidgetRepository = appWidgetRepository.get()
    }

    /**
     * Building the map creates no worker and none of their dependencies. It stores only Provider
     * objects, whose factories run when WorkManager asks for a worker. After this call, the
     * application's workerFactory serves all nine workers listed below.
     */
    override fun injectAppClass(appInstance: AppClass?) {
        // The 9 here and the map capacity of 9 both match the number of worker entries. Keep all
        // three in step when adding or removing a worker.
        // Worker class names mapped to the factories that create them
        val workerFactoryMap = ImmutableMap.builderWithExpectedSize<String, Provider<Any>>(9)
        // Each key must be the exact fully qualified class name of its worker, because the lookup
        // uses the class name WorkManager supplies. A key that does not match leaves that worker
        // without a factory from this map.
        workerFactoryMap.put("com.zenvovo.phoneapp.background.AudioMigrationWork", audioMigrationWorkFactory)
        workerFactoryMap.put("com.zenvovo.phoneapp.background.BackupWorker", backupWorkerFactory)
        // This worker lives in the missedcall module package rather than in background, and its
        // key follows its actual package.
        workerFactoryMap.put("com.zenvovo.phoneapp.modules.missedcall.CallLogNotificationWork", callLogNotificationWorkFactory)
        workerFactoryMap.put("com.zenvovo.phoneapp.background.DailyRefreshAffiliateAds", dailyRefreshAffiliateAdsFactory)
        workerFactoryMap.put("com.zenvovo.phoneapp.background.DailyRefreshCustomCategoryImageWork", dailyRefreshCategoryImageWorkFactory)
        workerFactoryMap.put("com.zenvovo.phoneapp.background.DownloadWork", downloadWorkFactory)
        workerFactoryMap.put("com.zenvovo.phoneapp.background.RefreshWidgetsWorker", refreshWidgetsWorkerFactory)
        workerFactoryMap.put("com.zenvovo.phoneapp.background.ReminderSchedulerWork", reminderSchedulerWorkFactory)
        workerFactoryMap.put("com.zenvovo.phoneapp.background.RestoreWorker", restoreWorkerFactory)
        // buildOrThrow throws IllegalArgumentException if the same key was put twice. A duplicated
        // worker name therefore fails here, at injection, instead of one entry silently replacing
        // another.
        val workerFactories = workerFactoryMap.buildOrThrow()
        // The cast is unchecked. It holds at runtime because every value's get() comes from
        // branches 0, 11, 23, 24, 27, 30, 32, 37 or 39, and each of those returns a
        // WorkerAssistedFactory.
        appInstance!!.workerFactory = HiltWorkerFactory(workerFactories as Map<String, javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>>)
    }

    /**
     * Contributes no values: the returned set is always empty and immutable.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return ImmutableSet.of()
    }

    /**
     * Passes this component to ComponentHolder, so activity-retained objects built from it can
     * read the singletons here.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ComponentHolder(self)
    }

    // Creates the binding selected by providerId
    class SwitchingProvider<T>(
        @JvmField val component: AppComponent,
        @JvmField val providerId: Int
    ) : Provider<T> {
        /**
         * Each call builds a new object. Caching is left to the DoubleCheck or SingleCheck
         * wrapper, so a SwitchingProvider read directly would skip the singleton. The `as T` casts
         * are unchecked, which means the id given at each field must match that field's type; a
         * wrong id would only fail where the result is used. For example, the first
         * joltPreference.get() runs branch 1, which calls gson.get(); that runs branch 2 and
         * caches a Gson before JoltPreference is constructed.
         */
        override fun get(): T {
            return when (providerId) {
                // The lambda runs once for each AudioMigrationWork that WorkManager creates. Each
                // run builds a new worker but passes it the same cached JoltPreference,
                // CategoriesRepo and AssignedContactsRepo.
                0 -> WorkerAssistedFactory<ListenableWorker> { context, parameters -> AudioMigrationWork(context, parameters, component.joltPreference.get(), component.categoriesRepo.get(), component.assignedContactsRepo.get()) } as T

                1 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    // checkNotNullFromProvides throws a NullPointerException when the module
                    // returns null, so a missing Context fails here rather than inside
                    // JoltPreference.
                    Preconditions.checkNotNullFromProvides(context)
                    val gson = component.gson.get()
                    JoltPreference(context, gson) as T
                }

                // Uses Gson's default configuration. The Retrofit converter in branch 16 uses a
                // separate Gson built the same way.
                2 -> Gson() as T
                // Arguments are evaluated left to right, so on a cold start this reads
                // PhotoDetailsStore (4), then DownloadRepo (5), which builds DownloadFileDao (6)
                // and DhunDb (7), then CategoriesDao (8), which reuses that same database.
                3 -> CategoriesRepo(
                    component.unsplashDetails.get(),
                    component.downloadRepo.get(),
                    component.categoriesDao.get()
                ) as T

                4 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    PhotoDetailsStore(context) as T
                }

                5 -> DownloadRepo(component.downloadFileDao.get()) as T
                6 -> {
                    val db = component.dhunDb.get()
                    // The DAO comes from the shared database. The null check catches a DAO
                    // accessor that returns null before the repository built on it sees it.
                    val dao = db.downloadFileDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }

                7 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // Because dhunDb is wrapped in DoubleCheck, getDatabase is called at most once
                    // per component. A null result is rejected on the next line.
                    val database = DhunDb.getDatabase(context)
                    Preconditions.checkNotNullFromProvides(database)
                    database as T
                }

                8 -> {
                    val db = component.dhunDb.get()
                    val dao = db.categoriesDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }

                9 -> AssignedContactsRepo(component.assignedContactsDao.get()) as T
                10 -> {
                    val db = component.dhunDb.get()
                    val dao = db.assignedContactsDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }

                // Each BackupWorker gets the shared NotificationHelper, GoogleDriveHelper and
                // BackupHelper. The first worker created may build the network chain through
                // GoogleDriveHelper's ReferralRepo.
                11 -> WorkerAssistedFactory<ListenableWorker> { context, parameters -> BackupWorker(context, parameters, component.notificationUtil.get(), component.referralManager.get(), component.backupManager.get()) } as T

                12 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // Both arguments are shared instances, so the helper sees the same preferences
                    // as every other JoltPreference user.
                    NotificationHelper(
                        context,
                        component.joltPreference.get()
                    ) as T
                }

                13 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // Dependencies are fetched in the order referralRepo, notificationUtil,
                    // joltPreference, but passed to the constructor in the order referralRepo,
                    // joltPreference, notificationUtil. The fetch order only decides which
                    // singletons get built first.
                    val referralRepo = component.referralRepo.get()
                    val notificationUtil = component.notificationUtil.get()
                    val joltPreference = component.joltPreference.get()
                    GoogleDriveHelper(
                        context,
                        referralRepo,
                        joltPreference,
                        notificationUtil
                    ) as T
                }

                // ReferralRepo wraps the shared service. Reading it first builds the OkHttp
                // client, then Retrofit, then the service.
                14 -> ReferralRepo(component.joltServerApiService.get()) as T
                15 -> {
                    val retrofit = component.retrofit.get()
                    // Retrofit.create returns a dynamic proxy implementing the interface. It is
                    // cached by the field, so the interface is processed once per component.
                    val service = retrofit.create(JoltServerApiService::class.java)
                    Preconditions.checkNotNullFromProvides(service)
                    service as T
                }

                16 -> {
                    val client = component.okHttpClient.get()
                    val baseUrl = ApiConstants.BASE_URL
                    // BASE_URL goes through the same null check as a provided value.
                    // Retrofit.Builder.baseUrl also throws IllegalArgumentException when the URL's
                    // path does not end in '/'.
                    Preconditions.checkNotNullFromProvides(baseUrl)
                    val builder = Retrofit.Builder()
                    // A new Gson is created here instead of reading component.gson, so the JSON
                    // converter does not share the instance handed to the other bindings. Both use
                    // default settings.
                    val gson = Gson()
                    val retrofit = builder.addConverterFactory(GsonConverterFactory.create(gson)).baseUrl(baseUrl).client(client)
                        .build()
                    retrofit as T
                }

                17 -> {
                    val requestInterceptor = RequestInterceptor()
                    val loggingInterceptor = HttpLoggingInterceptor()
                    loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                    val builder = OkHttpClient.Builder()
                    // As an application interceptor, RequestInterceptor runs once for every call
                    // made through this client, which means for every JoltServerApiService
                    // request.
                    builder.addInterceptor(requestInterceptor)
                    // OkHttp asks ProxySelectorProvider which proxy to use when it opens
                    // connections. The null check then guards the built client.
                    val client = builder.proxySelector(ProxySelectorProvider()).build()
                    Preconditions.checkNotNullFromProvides(client)
                    client as T
                }

                18 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // Reading this first can build DhunUtil, JoltPreference, CategoriesRepo,
                    // AssignedContactsRepo, JoltNotesRepo and VcfExporter, in that argument order,
                    // opening the database along the way.
                    BackupHelper(
                        context,
                        component.dhunUtil.get(),
                        component.joltPreference.get(),
                        component.categoriesRepo.get(),
                        component.assignedContactsRepo.get(),
                        component.joltNotesRepo.get(),
                        component.vcfExporter.get()
                    ) as T
                }

                19 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // DhunUtil takes only the Context. It is cached, and BackupHelper is its only
                    // consumer shown here.
                    DhunUtil(context) as T
                }

                20 -> JoltNotesRepo(component.joltNotesDao.get()) as T
                21 -> {
                    val db = component.dhunDb.get()
                    // The notes DAO comes from the same database as every other DAO.
                    // AlarmReceiver, ReminderSchedulerWork, BackupHelper and RestoreWorker reach
                    // it through JoltNotesRepo.
                    val dao = db.joltNotesDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }

                // VcfExporter takes no arguments. It is still cached, so BackupHelper always
                // receives the same exporter.
                22 -> VcfExporter() as T
                // This worker takes only the Context and WorkerParameters, so creating it reads
                // none of the component's singletons.
                23 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(
                        context: Context,
                        parameters: WorkerParameters
                    ): ListenableWorker {
                        return CallLogNotificationWork(context, parameters)
                    }
                } as T

                24 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(
                        context: Context,
                        parameters: WorkerParameters
                    ): ListenableWorker {
                        // Each run reads AffiliateAdRepo, which on first use builds the affiliate
                        // DAO and the network service, along with the shared JoltPreference.
                        return DailyRefreshAffiliateAds(
                            context,
                            parameters,
                            component.affiliateAdRepo.get(),
                            component.joltPreference.get()
                        )
                    }
                } as T

                // AffiliateAdRepo combines the remote service with the local affiliate DAO. The
                // same DAO instance is also given directly to AffiliateAdHelper in branch 43.
                25 -> AffiliateAdRepo(
                    component.joltServerApiService.get(),
                    component.affiliateAdDao.get()
                ) as T

                26 -> {
                    val db = component.dhunDb.get()
                    val dao = db.affiliateAdDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }

                27 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(
                        context: Context,
                        parameters: WorkerParameters
                    ): ListenableWorker {
                        // This factory reads five singletons. On a cold start, the first worker it
                        // creates may open the database and build PexelVideoRepo along with its
                        // VideoDetailsStore.
                        return DailyRefreshCustomCategoryImageWork(
                            context, parameters,
                            component.categoriesRepo.get(),
                            component.downloadRepo.get(),
                            component.assignedContactsRepo.get(),
                            component.notificationUtil.get(),
                            component.pexelsRepo.get()
                        )
                    }
                } as T

                // PexelVideoRepo is built on VideoDetailsStore (branch 29), which needs only the
                // Context.
                28 -> PexelVideoRepo(component.pexelsDetails.get()) as T
                29 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    VideoDetailsStore(context) as T
                }

                30 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(
                        context: Context,
                        parameters: WorkerParameters
                    ): ListenableWorker {
                        // DownloadWork receives the same DownloadRepo and PhotoDetailsStore that
                        // CategoriesRepo was built with, so downloads and categories share state.
                        return DownloadWork(
                            context, parameters,
                            component.downloadHelper.get(),
                            component.downloadRepo.get(),
                            component.notificationUtil.get(),
                            component.unsplashDetails.get()
                        )
                    }
                } as T

                // DownloadHelper takes no arguments. DownloadWork is its only consumer here.
                31 -> DownloadHelper() as T
                32 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(
                        context: Context,
                        parameters: WorkerParameters
                    ): ListenableWorker {
                        // The widget repository and ContactsHelper passed here are the same
                        // instances injected into ContactAppWidget, so worker and widget work on
                        // one set of objects.
                        return RefreshWidgetsWorker(
                            context, parameters,
                            component.appWidgetRepository.get(),
                            component.appWidgetManager.get(),
                            component.contactsHelper.get()
                        )
                    }
                } as T

                33 -> AppWidgetRepository(component.appWidgetDao.get()) as T
                34 -> {
                    val db = component.dhunDb.get()
                    val dao = db.appWidgetDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }

                35 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // getInstance returns the system AppWidgetManager for this Context. The null
                    // check rejects a null result before it is cached.
                    val instance = AppWidgetManager.getInstance(context)
                    Preconditions.checkNotNullFromProvides(instance)
                    instance as T
                }

                36 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // ContactsHelper is built from the Context, the shared Gson and
                    // JoltPreference. It is used by the widget, RefreshWidgetsWorker,
                    // RestoreWorker and CallConfigLoader.
                    ContactsHelper(
                        context,
                        component.gson.get(),
                        component.joltPreference.get()
                    ) as T
                }

                37 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(
                        context: Context,
                        parameters: WorkerParameters
                    ): ListenableWorker {
                        // Each worker receives the shared notes repository and ReminderScheduler,
                        // so rescheduling reads the same notes that AlarmReceiver gets.
                        return ReminderSchedulerWork(context, parameters, component.joltNotesRepo.get(), component.reminderScheduler.get())
                    }
                } as T

                38 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // ReminderScheduler takes only the Context. It is cached, and
                    // ReminderSchedulerWork is its only consumer here.
                    ReminderScheduler(context) as T
                }

                39 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(
                        context: Context,
                        parameters: WorkerParameters
                    ): ListenableWorker {
                        // RestoreWorker takes nine dependencies. Creating the first one can build
                        // most of the graph, including the database and, through
                        // GoogleDriveHelper, the OkHttp, Retrofit and service chain.
                        return RestoreWorker(
                            context, parameters,
                            component.notificationUtil.get(),
                            component.referralManager.get(),
                            component.backupManager.get(),
                            component.gson.get(),
                            component.joltPreference.get(),
                            component.contactsHelper.get(),
                            component.categoriesRepo.get(),
                            component.assignedContactsRepo.get(),
                            component.joltNotesRepo.get()
                        )
                    }
                } as T

                // Both this branch and the next build helpers with no constructor arguments. Each
                // is cached by its DoubleCheck field.
                40 -> FullScreenAdManager() as T
                41 -> DailyWorkerHelper() as T
                42 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // PhoneHelper is built from the Context and the shared JoltPreference.
                    PhoneHelper(
                        context,
                        component.joltPreference.get()
                    ) as T
                }

                // AffiliateAdHelper takes the DAO itself rather than AffiliateAdRepo. It shares
                // that DAO instance with the repository built in branch 25.
                43 -> AffiliateAdHelper(
                    component.joltPreference.get(),
                    component.affiliateAdDao.get()
                ) as T

                44 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // LocaleManager is built from the Context and the shared JoltPreference.
                    LocaleManager(
                        context,
                        component.joltPreference.get()
                    ) as T
                }

                45 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // The argument order reads JoltPreference, then AppWebserviceRepo (which
                    // builds the network chain if needed), then the application scope.
                    WebserviceHelper(
                        context,
                        component.joltPreference.get(),
                        component.appWebserviceRepo.get(),
                        component.applicationScope.get()
                    ) as T
                }

                // AppWebserviceRepo uses the same service proxy as the other network repositories.
                46 -> AppWebserviceRepo(component.joltServerApiService.get()) as T
                47 -> {
                    // With a SupervisorJob, a failing child coroutine does not cancel its siblings
                    // or the scope. Main.immediate runs a coroutine started on the main thread
                    // without re-dispatching it. Nothing here cancels the scope, so it lasts as
                    // long as the cached instance.
                    val job = SupervisorJob()
                    CoroutineScope(job + Dispatchers.Main.immediate) as T
                }

                // PreferenceStore is built only from the shared JoltPreference.
                48 -> PreferenceStore(component.joltPreference.get()) as T
                49 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // CallConfigLoader combines the contacts helper, the assigned-contacts
                    // repository and preferences, all shared instances.
                    CallConfigLoader(
                        context,
                        component.contactsHelper.get(),
                        component.assignedContactsRepo.get(),
                        component.joltPreference.get()
                    ) as T
                }

                50 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // This is double-checked locking on LocalCache's companion. The first read
                    // skips the lock once an instance exists, and the second read inside
                    // synchronized stops two threads that both saw null from each creating a
                    // LocalCache. Because the instance lives in the companion, an instance set
                    // there earlier is the one returned.
                    val lock = LocalCache.Companion
                    var cache = LocalCache.instance
                    if (cache == null) {
                        synchronized(lock) {
                            cache = LocalCache.instance
                            if (cache == null) {
                                cache = LocalCache(context)
                                LocalCache.instance = cache
                            }
                        }
                    }
                    // By this point cache holds either the existing LocalCache.instance or the one
                    // just created and stored.
                    cache as T
                }

                51 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // CallStatusStore takes the Context and the shared Gson, so it uses the same
                    // Gson as ContactsHelper.
                    CallStatusStore(
                        context,
                        component.gson.get()
                    ) as T
                }

                52 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // Mode 0 is Context.MODE_PRIVATE, so the "feature_badges" file is private to
                    // this app. FeatureBadgeStore receives the SharedPreferences, not the Context.
                    val sharedPreferences = context.getSharedPreferences("feature_badges", 0)
                    FeatureBadgeStore(sharedPreferences) as T
                }

                // CallWaitingSounds is built only on the shared JoltPreference.
                53 -> CallWaitingSounds(component.joltPreference.get()) as T
                // CallConfigRepo wraps the call-screen config DAO from branch 55, which is taken
                // from the shared database.
                54 -> CallConfigRepo(component.callConfigDao.get()) as T
                55 -> {
                    val db = component.dhunDb.get()
                    val dao = db.callConfigDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }

                // CallStatusRepo uses the same service proxy as the other network repositories.
                56 -> CallStatusRepo(component.joltServerApiService.get()) as T
                // AnalyticsHelper reads the shared JoltPreference.
                57 -> AnalyticsHelper(component.joltPreference.get()) as T
                // Reading SMSRepo first builds the network chain and then AppSignatureHelper from
                // branch 59.
                58 -> SMSRepo(
                    component.joltServerApiService.get(),
                    component.appSignatureHelper.get()
                ) as T

                59 -> {
                    // This branch provides the Application object itself rather than a Context. It
                    // goes through the same null check before AppSignatureHelper receives it.
                    val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule)
                    Preconditions.checkNotNullFromProvides(application)
                    AppSignatureHelper(application) as T
                }

                else -> throw AssertionError(providerId)
            }
        }
    }
}
