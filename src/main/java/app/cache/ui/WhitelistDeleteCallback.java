package app.cache.ui;

import android.widget.Button;

import attestation.AttestationClient;

import callbacks.ByteArrayCallback;

import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;
import com.fentavio.sharkspace.cachecleaner.controllers.WhitelistActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import messages.MessageBase;

import params.RequestParams;

import proto.AttestationRequest;
import proto.AttestationTypes;
import proto.SecurityLevelData;

/**
 * The three fields have two roles. As a dialog listener they are the activity, the package name
 * and the button. As a success listener they are the client, the request params and the security
 * level.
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
        List<String> whitelist = WhitelistActivity.whitelist;
        Objects.requireNonNull(activityRef);
        action.dismiss();
        // Removes only the first matching entry. An absent name leaves the list unchanged.
        WhitelistActivity.whitelist.remove(packageName);
        // The set is a copy of the list, so duplicates collapse and order is not kept in
        // preferences.
        Set<String> set = new HashSet<>(WhitelistActivity.whitelist);
        // apply() writes in the background. The in-memory whitelist is already updated at this
        // point.
        MainActivity.preferences.edit().putStringSet("whitelist", set).apply();
        activityRef.buttonContainer.removeView(button);
    }

    @Override
    public void onSuccess(Object result) {
        AttestationClient client = (AttestationClient) first;
        RequestParams params = (RequestParams) second;
        AttestationTypes.SecurityLevel securitylevel = (AttestationTypes.SecurityLevel) third;
        String token = (String) result;
        AttestationClient.Callback callback = client.callback;
        SecurityLevelData securityLevelData = (SecurityLevelData) AttestationClient.securityLevels.get(securitylevel);
        MessageBase.Builder attestationStatementRequest = client.newRequest(params, token);
        attestationStatementRequest.prepareWrite();
        AttestationRequest.setSecurityLevel((AttestationRequest) attestationStatementRequest.instance, securityLevelData);
        // The serialized request goes to the client's callback, which must be a ByteArrayCallback
        // or the cast throws.
        byte[] output = ((AttestationRequest) attestationStatementRequest.build()).toByteArray();
        ((ByteArrayCallback) callback).onBytes(output);
    }

}
