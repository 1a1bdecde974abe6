/*
 * Fills the dependency fields of three call-related services from the app component's providers.
 * There is one overloaded inject per service type, and the argument's declared type chooses which
 * one runs.
 */
package app.di;

import com.zenvovo.phoneapp.modules.dialer.services.MyCallService;
import com.zenvovo.phoneapp.modules.dialer.services.MyCallServiceSystemRingtone;
import com.zenvovo.phoneapp.modules.dialer.services.RingtoneService;

public final class ServiceMembersInjector extends AppSupportBase {
    public final AppComponent component;

    public ServiceMembersInjector(AppComponent component) {
        this.component = component;
    }

    /**
     * Receives the same five providers as MyCallService below, under the same field names, but no
     * feature flag store.
     */
    @Override
    public final void inject(MyCallServiceSystemRingtone ringtoneService) {
        ringtoneService.joltPreference = this.component.joltPreference.get();
        ringtoneService.joltRemoteConfig = this.component.appHelper.get();
        ringtoneService.obretiaHelper = this.component.contactsSyncHelper.get();
        ringtoneService.contactsHelper = this.component.contactsHelper.get();
        ringtoneService.notificationUtil = this.component.notificationUtil.get();
    }

    @Override
    public final void inject(MyCallService callService) {
        // Several fields here take providers whose names differ from theirs: callWaitingSound gets
        // the feature flag store, joltRemoteConfig the ringtone helper, and obretiaHelper the
        // contacts sync helper.
        callService.callWaitingSound = this.component.featureFlagStore.get();
        callService.joltPreference = this.component.joltPreference.get();
        callService.joltRemoteConfig = this.component.appHelper.get();
        callService.obretiaHelper = this.component.contactsSyncHelper.get();
        callService.contactsHelper = this.component.contactsHelper.get();
        callService.notificationUtil = this.component.notificationUtil.get();
    }

    /**
     * RingtoneService takes its phone helper and notification util through setter methods rather
     * than field writes, so any logic in those setters runs during injection. The notification
     * util is passed in as its manager.
     */
    @Override
    public final void inject(RingtoneService ringtoneService) {
        ringtoneService.settings = this.component.joltPreference.get();
        ringtoneService.setHelper(this.component.phoneHelper.get());
        ringtoneService.setManager(this.component.notificationUtil.get());
    }
}
