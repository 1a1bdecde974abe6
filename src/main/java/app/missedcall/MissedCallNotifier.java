/*
 * Posts missed-call notifications and clears them. showMissedCallNotification reads recent
 * missed-call entries and posts one notification for each entry, with a rendered contact picture
 * and, when contacts access is granted, call-back and SMS actions. It then posts a group summary
 * that holds one line per call. markMissedCallsAsRead marks new missed rows in the call log as old
 * and read on a background thread, then cancels that summary. Both work through a shared instance
 * whose context is fixed by the first getInstance call, and every notification takes its delete
 * intent from createMarkAsOldIntent.
 */
package app.missedcall;

import app.lifecycle.NotificationBuilder;
import app.lifecycle.ReferralViewModel;

import app.incall.support.CallDetails;
import app.incall.support.EmailAddressSupplier;
import app.incall.support.NotificationChannelFactory;

import app.contacts.LetterTileDrawable;

import app.sdk.AudioPlayerFragment;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.CallLog.Calls;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2;
import com.zenvovo.phoneapp.modules.missedcall.CallLogNotificationsService;

import app.notifications.ChannelConfigurator;

import app.graphics.CircularBitmapDrawable;

import app.photos.ContactPhotoHelper;

import java.io.IOException;
import java.util.ArrayList;

public final class MissedCallNotifier {
    /**
     * Created lazily by getInstance and never reset in this class.
     */
    public static MissedCallNotifier instance;
    /**
     * The one context used for every content-resolver, resource and notification call made here.
     */
    public Context context;

    public MissedCallNotifier() {
    }

    /**
     * Creates the instance on the first call only; the context passed then is kept, and contexts
     * passed on later calls are ignored.
     */
    public static MissedCallNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new MissedCallNotifier();
            instance.context = context;
        }
        return instance;
    }

    /**
     * Does nothing unless both call-log read and write permissions are granted; the work runs on
     * AsyncTask's background executor, so the caller neither blocks on nor waits for the provider
     * update.
     */
    public final void markMissedCallsAsRead() {
        if (PermissionUtils.hasPermission(context, Manifest.permission.READ_CALL_LOG)
                && PermissionUtils.hasPermission(context, Manifest.permission.WRITE_CALL_LOG)) {
            // After the update the summary notification (tag "MissedCallNotifier", id 1, as posted
            // by showMissedCallNotification) is cancelled, even when contacts access is missing
            // and no rows were touched.
            AsyncTask.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Only rows that are still NEW and of missed type are rewritten; three
                            // unseen missed calls, for example, all get NEW=0 and IS_READ=1. A
                            // failing provider call is only logged.
                            if (AudioPlayerFragment.hasContactsAccess(context)) {
                                ContentValues values = new ContentValues();
                                values.put(Calls.NEW, 0);
                                values.put(Calls.IS_READ, 1);
                                try {
                                    context.getContentResolver()
                                            .update(
                                                    Calls.CONTENT_URI,
                                                    values,
                                                    Calls.NEW + " = 1 AND " + Calls.TYPE + " = ?",
                                                    new String[]{Integer.toString(Calls.MISSED_TYPE)});
                                } catch (Exception e) {
                                    Log.w("MissedCallNotifier", "ContactsProvider update command failed", e);
                                }
                            }
                            ((NotificationManager)
                                    context.getSystemService(Context.NOTIFICATION_SERVICE))
                                    .cancel("MissedCallNotifier", 1);
                        }
                    });
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes every call return the same PendingIntent, so
     * all missed-call notifications share one delete action that asks the service to mark new
     * missed calls as old.
     */
    public final PendingIntent createMarkAsOldIntent() {

        Intent intent = new Intent(context, CallLogNotificationsService.class);
        intent.setAction("com.android.dialer.calllog.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD");
        return PendingIntent.getService(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Builds the minimal notification used as a public (lock-screen) version: it has only the
     * given title, a tap that opens the dialer activity, auto-cancel and the mark-as-old delete
     * intent, so caller names are left out.
     */
    public final NotificationBuilder createNotificationBuilder(String text) {
        NotificationBuilder builder =
                new NotificationBuilder(context, "Missed Call Notifications");
        builder.contentTitle = NotificationBuilder.formatText(text);
        builder.contentIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        new Intent(context, DialerActivityv2.class),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);

        builder.notification.icon = 2131231473;
        builder.notification.deleteIntent = createMarkAsOldIntent();
        return builder;
    }

    /**
     * A missedCallCount of -1 means the count is taken from the entries. A count of zero, or no
     * entries, clears the notifications through markMissedCallsAsRead instead of posting.
     * callerinformation supplies the number for every entry when the given count does not match
     * the entry count.
     */
    public final void showMissedCallNotification(int missedCallCount, String callerinformation) {
        // On API 26 and later a notification channel must exist before posting; creating an
        // existing channel again does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannelFactory.createChannel();
            ChannelConfigurator.configure(channel);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(channel);
        }

        // Recent missed-type entries; a null list ends the call early when the count has to be
        // derived from it.
        ArrayList<Dialpad_Presenter.CallLogEntry> missedCalls =
                ((Dialpad_Presenter.CallLogView) Dialpad_Presenter.getInstance(context).view)
                        .getRecentCalls(Calls.MISSED_TYPE);
        if (missedCallCount == -1) {
            if (missedCalls == null) {
                return;
            }
            missedCallCount = missedCalls.size();
        }

        if (missedCallCount == 0) {
            markMissedCallsAsRead();
            return;
        }

        // True when the count matches the entries, so each notification is built from its own
        // entry. Passing -1 with five entries sets the count to five and makes this true. Passing
        // 2 with five entries makes it false, and all five then use callerinformation, call type
        // 1, no country and the current time.
        boolean oldMissedCallsShown = (missedCalls != null && missedCalls.size() == missedCallCount);
        if (missedCalls == null || missedCalls.isEmpty()) {
            markMissedCallsAsRead();
            return;
        }

        long notificationTime = System.currentTimeMillis();
        // One of two string resources, chosen by whether there is at most one entry; used as the
        // title of the summary's public version.
        String notificationTitle =
                context.getString(
                        missedCalls.size() <= 1
                                ? 2132084159
                                : 2132084163);
        int photoSize = 0;
        // Collects one line per missed call in the loop and is applied to the summary afterwards.
        ReferralViewModel style = new ReferralViewModel();
        for (Dialpad_Presenter.CallLogEntry missedCall : missedCalls) {
            if (oldMissedCallsShown) {
                notificationTime = missedCall.timestamp;
            } else {
                notificationTime = System.currentTimeMillis();
            }

            CallDetails details = Dialpad_Presenter
                    .getInstance(context)
                    .getCallDetails(
                            oldMissedCallsShown ? missedCall.callType : 1,
                            oldMissedCallsShown ? missedCall.number : callerinformation,
                            oldMissedCallsShown ? missedCall.countryIso : null);

            // The line-prefix resource depends on whether the details' label equals 1.
            int title_res=details.label == 1
                            ? 2132084164
                            : 2132084159;
            String contact_name = details.displayName;
            Drawable send_drawable=null;
            photoSize =
                    context.getResources()
                            .getDimensionPixelSize(2131166057);
            Bitmap photo;
            // A photo URI is loaded and drawn as a circle; an IOException falls back to the letter
            // tile below.
            if(details.photoUri!=null){
                try {

                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), details.photoUri);
                    CircularBitmapDrawable circularBitmapDrawable = new CircularBitmapDrawable(context.getResources(),bitmap);
                    Paint paint =circularBitmapDrawable.paint;
                    paint.setAntiAlias(true);
                    circularBitmapDrawable.invalidateSelf();
                    // Set the actual radius
                    float radius =  bitmap.getHeight() / 2;
                    if (circularBitmapDrawable.cornerRadius != radius) {
                        boolean applyGravity = radius > 0.05f;
                        paint.setShader(applyGravity ? circularBitmapDrawable.shader : null);
                        circularBitmapDrawable.cornerRadius = radius;
                        circularBitmapDrawable.invalidateSelf();
                    }
                    send_drawable=circularBitmapDrawable;
                } catch (IOException exception) {
                    Log.e("ContactPhotoLoader", exception.toString());
                    send_drawable=null;
                }

            }
            // Letter tile built from the display name and number, used when there is no photo URI
            // or loading it failed.
            if(send_drawable==null) {
                LetterTileDrawable lettertileDrawable =new LetterTileDrawable(context);
                    send_drawable=lettertileDrawable;
                ContactPhotoHelper.init(context);
                lettertileDrawable.setContactInfo(details.displayName, details.phoneNumber);
            }
            // Renders the chosen drawable into a square bitmap of photoSize pixels, which becomes
            // the large icon.
            photo = Bitmap.createBitmap(photoSize, photoSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(photo);
            send_drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            send_drawable.draw(canvas);
            // Summary line: the label string followed by the contact name.
            String bigtextbuilder=context.getText(title_res)+" "+contact_name;
            NotificationBuilder builder =
                    new NotificationBuilder(context, "Missed Call Notifications");
            if (bigtextbuilder != null) {
                style.lines.add(NotificationBuilder.formatText(bigtextbuilder));
            }
            builder.notification.icon = 2131231473;
            builder.contentTitle =
                    NotificationBuilder.formatText(context.getString(2132084159));
            builder.contentText = NotificationBuilder.formatText(contact_name);

            // The lock-screen version carries only the generic title, not the contact name.
            builder.publicVersion = createNotificationBuilder(
                    context.getString(2132084159)).build();
            builder.contentIntent =
                    PendingIntent.getActivity(
                            context,
                            0,
                            new Intent(context, DialerActivityv2.class),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            builder.notification.when = notificationTime;
            // The shared group key lets the summary posted after the loop gather these
            // notifications under it.
            builder.groupKey = "MISSED_CALL_GROUP_NOTIFICATION";
            builder.notification.deleteIntent = createMarkAsOldIntent();
            if (photo != null) {
                builder.setLargeIcon(photo);
            }
            // Actions are added only with contacts access and only for a non-empty number that
            // differs from the unknown-number string.
            if (AudioPlayerFragment.hasContactsAccess(context)) {
                String callerNumber = oldMissedCallsShown ? missedCall.number : callerinformation;
                // A request code derived from the timestamp keeps each notification's
                // PendingIntents apart; the call-back and SMS intents share it but have different
                // actions, so they stay distinct PendingIntents.
                int requestCode = String.valueOf(notificationTime).hashCode();
                if (!TextUtils.isEmpty(callerNumber)) {
                    String unknown = context.getString(2132083783);
                    if (!TextUtils.equals(callerNumber, unknown)) {
                        String label = context.getString(2132084160);
                        Intent i = new Intent(context, CallLogNotificationsService.class);
                        i.setAction("com.android.dialer.calllog.CALL_BACK_FROM_MISSED_CALL_NOTIFICATION");
                        i.putExtra("MISSED_CALL_NUMBER", callerNumber);
                        builder.addAction(
                                2131231440,
                                label,
                                PendingIntent.getService(
                                        context,
                                        requestCode,
                                        i,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

                        // A caller that is an email address gets no SMS action.
                        if (!EmailAddressSupplier.isEmailAddress(callerNumber)) {
                            label = context.getString(2132084161);
                            i = new Intent(context, CallLogNotificationsService.class);
                            i.setAction(
                                    "com.android.dialer.calllog.SEND_SMS_FROM_MISSED_CALL_NOTIFICATION");
                            i.putExtra("MISSED_CALL_NUMBER", callerNumber);
                            builder.addAction(
                                    2131231364,
                                    label,
                                    PendingIntent.getService(
                                            context,
                                            requestCode,
                                            i,
                                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        }
                    }
                }
            }
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is the hash of the timestamp string under the shared tag; entries with equal
            // timestamps map to the same id, so a later post replaces the earlier one.
            String tag = String.valueOf(notificationTime);
            notificationManager.notify("MissedCallNotifier", tag.hashCode(), builder.build());
        }


        // Add the new missed call notification.
        NotificationBuilder builder =
                new NotificationBuilder(context, "Missed Call Notifications");

        // Group summary, posted under tag "MissedCallNotifier" and id 1, the same pair that
        // markMissedCallsAsRead cancels.
        builder.notification.icon = 2131231473;
        builder.contentTitle =
                NotificationBuilder.formatText(context.getString(2132084159));
        // The text counts the entries, not missedCallCount.
        builder.contentText = NotificationBuilder.formatText(missedCalls.size() + " missed calls");
        builder.publicVersion = createNotificationBuilder(notificationTitle).build();
        builder.contentIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        new Intent(context, DialerActivityv2.class),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.setStyle(style);
        // notificationTime still holds its value from the last loop pass: the last entry's
        // timestamp, or the current time.
        builder.notification.when = notificationTime;
        builder.groupKey = "MISSED_CALL_GROUP_NOTIFICATION";
        builder.groupSummary = true;
        builder.notification.deleteIntent = createMarkAsOldIntent();
        Notification notification = builder.build();
        // Lights are added to the flags and defaults of the already built notification, alongside
        // whatever the builder set.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        Log.i("MissedCallNotifier",  "Adding missed call notification.");
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify("MissedCallNotifier", 1, notification);
    }
}
