package app.di;

import Ob.AppContextHolder;

import collect.ImmutableMap;
import collect.MapBuilder;

import provider.InstanceProvider;
import provider.ViewModelMap;

/**
 * Maps view model keys to lazily built providers. Each SwitchingProvider constructs a new view
 * model on every get call.
 */
public final class ViewModelMapProvider extends ViewModelProvider {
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
    public final ViewModelMap createViewModelMap() {
        String str = "expectedSize";
        // The map is sized for exactly the eight entries put below; adding a key means raising
        // both 8s and adding a case to SwitchingProvider.get.
        AppContextHolder.checkNonNegative(8, str);
        MapBuilder.Builder builder = new MapBuilder.Builder<>(8);
        // Each key must pair with the provider whose index builds the matching class; for example
        // "Eb.h" goes with provider3, which is case 3.
        builder.put("Ac.b", this.provider0);
        builder.put("Ac.f", this.provider1);
        builder.put("Ac.o", this.provider2);
        builder.put("Eb.h", this.provider3);
        builder.put("Ob.a", this.provider4);
        builder.put("Eb.o", this.provider5);
        builder.put("Ac.t", this.provider6);
        builder.put("S2.a", this.provider7);
        // The true flag is passed through to build unchanged.
        return new ViewModelMap(builder.build(true));
    }

    public static final class SwitchingProvider<T> implements InstanceProvider<T> {
        public final AppComponent component;
        public final int index;

        public SwitchingProvider(AppComponent appComponent, int i) {
            this.component = appComponent;
            this.index = i;
        }

        /**
         * Repository arguments come from the component on every call; the view model itself is new
         * each time.
         */
        @Override
        public final T get() {
            T t;
            switch (this.index) {
                case 0:
                    t = (T) new Ac.b_2(this.component.appWidgetRepository.get());
                    break;
                case 1:
                    t = (T) new Ac.f_2(this.component.callConfigRepo.get(), this.component.callStatusRepo.get(), this.component.jsonCache.get());
                    break;
                case 2:
                    t = (T) new Ac.o_2(this.component.categoriesRepo.get(), this.component.assignedContactsRepo.get());
                    break;
                case 3:
                    t = (T) new Eb.h_2(this.component.analyticsHelper.get(), this.component.contactsHelper.get(), this.component.joltNotesRepo.get(), this.component.affiliateAdRepo.get(), this.component.appWebserviceRepo.get(), this.component.assignedContactsRepo.get());
                    break;
                case 4:
                    t = (T) new Ob.a_2(this.component.pexelsRepo.get());
                    break;
                case 5:
                    t = (T) new Eb.o_2(this.component.preferenceStore.get());
                    break;
                case 6:
                    t = (T) new Ac.t_2(this.component.referralRepo.get());
                    break;
                case 7:
                    t = (T) new S2.a_2(this.component.smsRepo.get());
                    break;
                default:
                    // Only indices 0 to 7 are created by the constructor, so this branch is
                    // reached only if a provider is built with another index.
                    throw new AssertionError(this.index);
            }
            return t;
        }
    }

    @Override
    public final ImmutableMap getScope() {
        // No scoped extras are supplied.
        return ImmutableMap.EMPTY;
    }
}
