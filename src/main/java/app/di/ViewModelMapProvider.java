/*
 * Builds the view-model lookup for a view-model scope. The constructor makes eight
 * SwitchingProviders bound to the app component, with indexes 0 to 7, and getHiltViewModelMap maps
 * each view-model class name to one of them. Calling get on a provider runs the switch in
 * SwitchingProvider, which builds the view model for that index from repositories fetched from the
 * app component. No assisted view models are registered, so that map is empty.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import app.dialer.viewmodel.DialerViewModel;
import app.dialer.viewmodel.PurchaseStateViewModel;
import app.viewmodel.AppWidgetViewModel;
import app.viewmodel.CallConfigViewModel;
import app.viewmodel.CateogoryViewModel;
import app.viewmodel.ReferralViewModel;
import app.viewmodels.SmsViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import viewmodel.PexelVideoViewModel;

import java.util.Map;

public final class ViewModelMapProvider extends AppEntryPointBase {
    /**
     * Fields provider0 to provider7 carry their index in their name. The constructor must keep
     * that match, because the map below relies on it.
     */
    public final SwitchingProvider provider0;
    public final SwitchingProvider provider1;
    public final SwitchingProvider provider2;
    public final SwitchingProvider provider3;
    public final SwitchingProvider provider4;
    public final SwitchingProvider provider5;
    public final SwitchingProvider provider6;
    public final SwitchingProvider provider7;

    public ViewModelMapProvider(AppComponent appComponent, ActivityComponent activityComponent) {
        this.provider0 = new SwitchingProvider(appComponent, 0);
        this.provider1 = new SwitchingProvider(appComponent, 1);
        this.provider2 = new SwitchingProvider(appComponent, 2);
        this.provider3 = new SwitchingProvider(appComponent, 3);
        this.provider4 = new SwitchingProvider(appComponent, 4);
        this.provider5 = new SwitchingProvider(appComponent, 5);
        this.provider6 = new SwitchingProvider(appComponent, 6);
        this.provider7 = new SwitchingProvider(appComponent, 7);
    }

    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // The expected size matches the eight entries. buildOrThrow throws if a key is put twice,
        // so adding a view model means adding a distinct name.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(8);
        // Each key must pair with the provider whose index builds the matching class; for example
        // "app.dialer.viewmodel.DialerViewModel" goes with provider3, which is case 3.
        builder.put("app.viewmodel.AppWidgetViewModel", this.provider0);
        builder.put("app.viewmodel.CallConfigViewModel", this.provider1);
        builder.put("app.viewmodel.CateogoryViewModel", this.provider2);
        builder.put("app.dialer.viewmodel.DialerViewModel", this.provider3);
        builder.put("viewmodel.PexelVideoViewModel", this.provider4);
        builder.put("app.dialer.viewmodel.PurchaseStateViewModel", this.provider5);
        builder.put("app.viewmodel.ReferralViewModel", this.provider6);
        builder.put("app.viewmodels.SmsViewModel", this.provider7);
        // LazyClassKeyMap lets callers look up entries by Class while the entries stay keyed by
        // class name.
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    /**
     * One class serves all eight view models, choosing what to build by the index fixed at
     * construction.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent component;
        public final int index;

        public SwitchingProvider(AppComponent appComponent, int i) {
            this.component = appComponent;
            this.index = i;
        }

        /**
         * Every call constructs a new view model and calls get on each repository provider it
         * needs. For index 3, DialerViewModel, that is six providers.
         */
        @Override
        public final T get() {
            T t;
            switch (this.index) {
                case 0:
                    t = (T) new AppWidgetViewModel(this.component.appWidgetRepository.get());
                    break;
                case 1:
                    t = (T) new CallConfigViewModel(this.component.callConfigRepo.get(), this.component.callStatusRepo.get(), this.component.jsonCache.get());
                    break;
                case 2:
                    t = (T) new CateogoryViewModel(this.component.categoriesRepo.get(), this.component.assignedContactsRepo.get());
                    break;
                case 3:
                    t = (T) new DialerViewModel(this.component.analyticsHelper.get(), this.component.contactsHelper.get(), this.component.joltNotesRepo.get(), this.component.affiliateAdRepo.get(), this.component.appWebserviceRepo.get(), this.component.assignedContactsRepo.get());
                    break;
                case 4:
                    t = (T) new PexelVideoViewModel(this.component.pexelsRepo.get());
                    break;
                case 5:
                    t = (T) new PurchaseStateViewModel(this.component.preferenceStore.get());
                    break;
                case 6:
                    t = (T) new ReferralViewModel(this.component.referralRepo.get());
                    break;
                case 7:
                    t = (T) new SmsViewModel(this.component.smsRepo.get());
                    break;
                // Only indexes 0 to 7 are valid; any other index, such as 8, throws an
                // AssertionError carrying that index.
                default:
                    throw new AssertionError(this.index);
            }
            return t;
        }
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Returns an empty immutable map, so no view model here takes assisted arguments.
        return ImmutableMap.of();
    }
}
