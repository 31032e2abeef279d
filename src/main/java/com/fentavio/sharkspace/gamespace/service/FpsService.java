/*
 * Runs as a started service that shows an ongoing notification and moves itself to the foreground
 * on the start action, then leaves the foreground and stops itself on the stop action.
 * onStartCommand reads the intent's action string and picks the path. A null intent or action, and
 * the play and pause actions, change nothing. On Android 8.0 and later the notification goes
 * through a channel and opens the main activity when tapped. On older versions a big-text
 * notification with a large icon is built instead. Both start paths use notification id 1 and end
 * with a toast.
 */
package com.fentavio.sharkspace.gamespace.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.SharkMainActivity;

import java.util.Objects;

public class FpsService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered: any bind request throws, so the service is driven only by start
        // intents and their action strings.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("FOREGROUND_SERVICE", "My foreground service onCreate().");
        Application application = (Application) getApplicationContext();
    }

    @Override

    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or an intent with no action, falls through to the default return and
        // leaves the notification untouched.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "ACTION_START_FOREGROUND_SERVICE":
                        Log.d("FOREGROUND_SERVICE", "Start foreground service.");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Android 8.0+ needs a notification channel
                            String channelId = "greenshark_service";
                            String channelName = "Greenshark Background Service";
                            // Tapping the notification opens the main activity

                            Intent notificationIntent = new Intent(this, SharkMainActivity.class);

                            // The task stack builder adds the parent chain declared for the main
                            // activity, so back navigation from the opened activity follows that
                            // chain.
                            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                            stackBuilder.addNextIntentWithParentStack(notificationIntent);
                            PendingIntent pendingIntent = stackBuilder.getPendingIntent(
                                    0,
                                    PendingIntent.FLAG_MUTABLE
                            );

                            // Creating a channel whose id already exists on a later start keeps
                            // the existing channel, so the user's settings for it survive repeated
                            // starts.
                            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                            notificationChannel.setLightColor(Color.GREEN);
                            // Private visibility shows the notification on a secure lock screen
                            // with its content hidden.
                            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

                            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
                            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

                            // Ongoing keeps the user from swiping the notification away while the
                            // service runs.
                            notificationBuilder.setOngoing(true);
                            notificationBuilder.setSmallIcon(R.drawable.greenshark_icon);
                            notificationBuilder.setContentTitle(this.getResources().getString(R.string.notification_fps));
                            // This branch runs only on API 26 and later, where the channel's
                            // default importance governs how the notification is shown.
                            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
                            notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
                            notificationBuilder.setContentIntent(pendingIntent);
                            Notification notification = notificationBuilder.build();


                            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                            // The notification is posted under id 1 and then passed to
                            // startForeground with the same id, so the foreground call updates
                            // that entry instead of adding a second one.
                            notificationManager.notify(1, notificationBuilder.build());

                            startForeground(1, notification);
                        } else {
                            NotificationCompat.Builder builder;
                            NotificationCompat.BigTextStyle bigText;

                            PendingIntent emptyIntent = null;
                            Bitmap largeIcon = null;
                            Notification notice = null;
                            Intent intentEmpty = new Intent();
                            long when = System.currentTimeMillis();  // notification time

                            // The pending intent wraps an intent with no target component and
                            // flags 0, and is used only as the full-screen intent below.
                            emptyIntent = PendingIntent.getActivity(this, 0, intentEmpty, 0);

                            // Before API 26 there are no channels, so the builder gets a null
                            // channel id and the priority set below decides how prominent the
                            // notification is.
                            builder = new NotificationCompat.Builder(this, (String) null);
                            bigText = new NotificationCompat.BigTextStyle();

                            // The expanded big-text view shows these strings as its title and
                            // body.
                            CharSequence bigTitle = getString(R.string.notification_fps_big_title);
                            CharSequence bigMessage = getString(R.string.notification_fps_big_message);
                            bigText.setBigContentTitle(bigTitle);
                            bigText.bigText(bigMessage);

                            builder.setStyle(bigText);

                            builder.setWhen(when);
                            builder.setSmallIcon(R.mipmap.ic_launcher);
                            // decodeResource returns null when the drawable cannot be decoded as a
                            // bitmap, and the notification is then built without a large icon.
                            Bitmap iconLarge = BitmapFactory.decodeResource(this.getResources(), R.drawable.greenshark_icon);
                            if (iconLarge != null) {
                                // The builder's own context, which is this service, supplies the
                                // resources for the size limits.
                                Context builderContext = builder.mContext;
                                // Before Android 8.1 the large icon is scaled down to the maximum notification size
                                if (Build.VERSION.SDK_INT < 27) {
                                    Resources resources = builderContext.getResources();
                                    int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                                    int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
                                    if (iconLarge.getWidth() > maxWidth || iconLarge.getHeight() > maxHeight) {
                                        // Taking the smaller of the two ratios keeps the aspect
                                        // ratio, and Math.max(1, ...) prevents division by zero
                                        // for a zero-sized side. For example, with limits of 64 by
                                        // 64 and an icon of 128 by 96, the ratios are 0.5 and
                                        // about 0.667, so the scale is 0.5 and the result is 64 by
                                        // 48. Math.ceil rounds fractional sizes up.
                                        double scale = Math.min((double) maxWidth / Math.max(1, iconLarge.getWidth()),
                                                (double) maxHeight / Math.max(1, iconLarge.getHeight()));
                                        iconLarge = Bitmap.createScaledBitmap(iconLarge, (int) Math.ceil(iconLarge.getWidth() * scale),
                                                (int) Math.ceil(iconLarge.getHeight() * scale), true);
                                    }
                                }
                                Objects.requireNonNull(iconLarge);
                                largeIcon = iconLarge;
                            }
                            // largeIcon stays null when decoding failed, leaving only the small
                            // launcher icon.
                            builder.setLargeIcon(largeIcon);
                            builder.setPriority(Notification.PRIORITY_DEFAULT);
                            builder.setFullScreenIntent(emptyIntent, true);
                            notice = builder.build();

                            // The same id 1 as the newer branch is used, so both paths treat the
                            // notification as one entry.
                            startForeground(1, notice);
                        }

                        // The toast follows either branch and appears on every start action, even
                        // when the service is already in the foreground.
                        Toast.makeText(getApplicationContext(), getString(R.string.fps_started),
                                Toast.LENGTH_LONG).show();

                        break;
                    case "ACTION_STOP_FOREGROUND_SERVICE":
                        Log.d("FOREGROUND_SERVICE", "Stop foreground service.");

                        // Stop the foreground service.
                        stopForeground(true);
                        // The true argument to stopForeground also removes the notification.
                        // stopSelf then ends the service, so a later start action runs onCreate
                        // again.
                        stopSelf();

                        Toast.makeText(getApplicationContext(), getString(R.string.fps_stopped),
                                Toast.LENGTH_LONG).show();
                        break;
                    // Play and pause are accepted but leave the service unchanged.
                    case "ACTION_PLAY":
                        break;
                    case "ACTION_PAUSE":
                        break;
                }
            }
        }
        // Every path returns the base class's default start mode, which decides whether the system
        // restarts the service after killing it.
        return super.onStartCommand(intent, flags, startId);
    }
}
