package com.fentavio.sharkspace.gamespace.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.fentavio.sharkspace.R;

/**
 * Keeps Do Not Disturb on while it runs and gives back the filter it found when it is stopped.
 * Changing the filter needs notification policy access; without it the service changes nothing.
 * It runs in the foreground with its notification, so it lives on while the game is in front.
 */
public class DNDManagerService extends Service {
    public NotificationManager manager;
    public int previousFilter = NotificationManager.INTERRUPTION_FILTER_UNKNOWN;

    @Override
    public void onCreate() {
        super.onCreate();
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("dnd_service",
                    getString(R.string.dnd_channel), NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(2, new NotificationCompat.Builder(this, "dnd_service").setOngoing(true)
                .setSmallIcon(R.drawable.greenshark_icon).setContentTitle(getString(R.string.notification_dnd)).build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && manager.isNotificationPolicyAccessGranted()) {
            previousFilter = manager.getCurrentInterruptionFilter();
            manager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        }
    }

    @Override
    public void onDestroy() {
        if (previousFilter != NotificationManager.INTERRUPTION_FILTER_UNKNOWN) {
            manager.setInterruptionFilter(previousFilter);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
