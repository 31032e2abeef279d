/*
 * Callback with two unrelated jobs sharing three untyped fields. As a MaterialDialog click handler
 * it removes a package from WhitelistActivity's static whitelist, saves a copy of the set under
 * the whitelist preference key and removes the package's button. As a task success listener it
 * builds a campaign dismiss event from the message, the dismiss type and the token result. Which
 * fields are valid depends on the constructor call, so only the matching callback may fire.
 */
package app.cache.ui;

import android.widget.Button;

import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;
import com.fentavio.sharkspace.cachecleaner.controllers.WhitelistActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import events.CampaignEvent;
import events.DismissType;

import messaging.MetricsLogger;

import model.InAppMessage;

import proto.Message;

import transport.EventTransport;

/**
 * The three fields have two roles. As a dialog listener they are the activity, the package name
 * and the button. As a success listener they are the metrics logger, the message and the dismiss
 * type.
 */
public final class WhitelistDeleteCallback implements AbstractDialog.OnClickListener, OnSuccessListener {

    public final Object first;
    public final Object second;
    public final Object third;

    public WhitelistDeleteCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(DialogInterface action, int which) {
        WhitelistActivity activityRef = (WhitelistActivity) this.first;
        String packageName = (String) this.second;
        Button button = (Button) this.third;
        Objects.requireNonNull(activityRef);
        action.dismiss();
        // Removing an absent package changes nothing, but the set is still saved and the button
        // still removed.
        WhitelistActivity.whitelist.remove(packageName);
        // Saving a fresh copy keeps later changes to the live whitelist out of the set handed to
        // SharedPreferences.
        Set<String> set = new HashSet<>(WhitelistActivity.whitelist);
        // apply writes to disk asynchronously and returns at once; in-memory reads of the
        // preferences see the new set immediately.
        MainActivity.preferences.edit().putStringSet("whitelist", set).apply();
        activityRef.buttonContainer.removeView(button);
    }

    @Override
    public void onSuccess(Object result) {
        MetricsLogger logger = (MetricsLogger) first;
        InAppMessage message = (InAppMessage) second;
        DismissType type = (DismissType) third;
        // The success result must be a String token; any other type throws ClassCastException.
        String token = (String) result;
        MetricsLogger.EventSink sink = logger.eventSink;
        Message.Builder dismissEvent = logger.newEventBuilder(message, token);
        // copyOnWrite gives the builder its own message before setDismissType edits the instance
        // in place, so a message shared earlier isn't changed.
        dismissEvent.copyOnWrite();
        CampaignEvent.setDismissType((CampaignEvent) dismissEvent.instance, type);
        // The serialized dismiss event goes to the logger's event sink.
        byte[] output = ((CampaignEvent) dismissEvent.build()).toByteArray();
        ((EventTransport) sink).send(output);
    }

}
