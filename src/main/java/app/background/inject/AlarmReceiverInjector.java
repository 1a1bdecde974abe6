/*
 * Injection entry point that AlarmReceiverBase calls on its generated component.
 */
package app.background.inject;

import com.zenvovo.phoneapp.background.AlarmReceiver;

public interface  AlarmReceiverInjector {

    void injectAlarmReceiver(AlarmReceiver alarmReceiver);
}
