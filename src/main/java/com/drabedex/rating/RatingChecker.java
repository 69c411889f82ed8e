/*
 * Runs one asynchronous licence check per call to check, each with a fresh instance that holds
 * key, callback and context. The path is: resolve the service, bind it, send a request from
 * onServiceConnected, then unbind and report from ResultListener.sendData. Every path that reaches
 * an end reports through just one callback method.
 */
package com.drabedex.rating;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import com.drabedex.hiit.lib.remote.service.RemoteService;
import com.drabedex.hiit.lib.settings.RemoteCheckService;
import com.drabedex.status.StatusCallback;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * Licence check: binds the licensing service, asks it about this package and verifies its signed
 * answer with the public key. No service, a failed call, a key that does not load or a signature
 * that does not match all end in onError, so the licence is never taken as valid without a signed
 * answer.
 */
public final class RatingChecker implements ServiceConnection {
    // One code for each of the errors that TrainingStateSetter tells apart.
    static final int ERROR_NO_SERVICE = 3;
    static final int ERROR_KEY        = 1;
    static final int ERROR_SIGNATURE  = 6;
    static final int ERROR_REMOTE     = 15;

    /**
     * Set once by check before binding and read later on the connection callbacks.
     */
    private String         key;
    private StatusCallback callback;
    private Context        context;

    /**
     * The salt is not needed here: nothing is cached between checks.
     */
    public static void check(String key, String salt, StatusCallback callback, Context context) {
        RatingChecker checker = new RatingChecker();
        checker.key = key;
        checker.callback = callback;
        checker.context = context;

        // The service is looked up by its action and bound by its own name, as newer systems
        // refuse to bind an intent that names no component.
        Intent intent = new Intent(RemoteCheckService.class.getName());
        // Only the first matching service is bound; any further matches are ignored.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        boolean bound = false;
        if (services != null && !services.isEmpty()) {
            ServiceInfo info = services.get(0).serviceInfo;
            intent.setClassName(info.packageName, info.name);
            bound = context.bindService(intent, checker, Context.BIND_AUTO_CREATE);
        }
        // Both no matching service and a refused bind report ERROR_NO_SERVICE at once, with no
        // connection callback to follow.
        if (!bound) {
            callback.onError(ERROR_NO_SERVICE);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        RemoteCheckService service = RemoteCheckService.Stub.asInterface(binder);
        // The connection is dropped before the error is reported, so the callback never sees a
        // bound service.
        if (service == null) {
            finish();
            callback.onError(ERROR_NO_SERVICE);
            return;
        }
        try {
            // Each request carries a fresh random number and this app's package name; the answer
            // arrives later on the ResultListener passed along.
            service.checkLicense(new SecureRandom().nextLong(), context.getPackageName(), new ResultListener());
        } catch (RemoteException e) {
            finish();
            callback.onError(ERROR_REMOTE);
        }
    }

    /**
     * Empty: if the service goes away before answering, nothing calls the callback.
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

    /**
     * unbindService throws IllegalArgumentException when this connection is not bound; ignoring it
     * lets finish run more than once.
     */
    private void finish() {
        try {
            context.unbindService(this);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Code 0 is a licensed answer; any other code goes to onResult once its signature matches.
     */
    private final class ResultListener extends RemoteService.Stub {
        @Override
        public final void sendData(int code, String signedData, String signature) {
            // Unbinding comes first, so the service is released whatever the answer is.
            finish();
            boolean verified;
            try {
                // The key is read as Base64 X.509 RSA key bytes. A key that does not decode or
                // parse, signature text that is not Base64, or null signedData all end in the
                // catch as ERROR_KEY.
                PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
                        new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
                Signature verifier = Signature.getInstance("SHA1withRSA");
                verifier.initVerify(publicKey);
                // The signature covers the UTF-8 bytes of signedData exactly as they arrived.
                verifier.update(signedData.getBytes("UTF-8"));
                verified = verifier.verify(Base64.decode(signature, Base64.DEFAULT));
            } catch (Exception e) {
                callback.onError(ERROR_KEY);
                return;
            }
            // The signature is checked before the code is read, so code 0 reaches onSuccess only
            // with a matching signature.
            if (!verified) {
                callback.onError(ERROR_SIGNATURE);
            } else if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onResult(code);
            }
        }
    }
}
