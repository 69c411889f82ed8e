/*
 * Binder interface with one call, checkLicense, which carries a request id, a string and a
 * callback binder. Stub.asInterface returns the local implementation when the binder is in the
 * same process; otherwise it wraps the binder in Proxy, which writes the arguments into a Parcel
 * and sends transaction 1 as one-way. On the receiving side, onTransact checks the interface token
 * and reads the fields in the same order Proxy wrote them. It then rebuilds the callback and calls
 * checkLicense. Any change to the write order in Proxy must be mirrored in onTransact.
 */
package com.drabedex.hiit.lib.settings;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.drabedex.crypto.strings.CipherFactory;
import com.drabedex.crypto.strings.StringCipher;
import com.drabedex.hiit.lib.remote.service.RemoteService;

public interface RemoteCheckService extends IInterface {
    void checkLicense(long requestId, String text, RemoteService remoteService) throws RemoteException;

    abstract class Stub extends Binder implements RemoteCheckService {
        /**
         * The interface token that Proxy writes and onTransact enforces; both sides must agree on
         * it.
         */
        private static final String DESCRIPTOR = new String(new byte[]{99, 111, 109, 46, 97, 110, 100, 114, 111, 105, 100, 46, 118, 101, 110, 100, 105, 110, 103, 46, 108, 105, 99, 101, 110, 115, 105, 110, 103, 46, 73, 76, 105, 99, 101, 110, 115, 105, 110, 103, 83, 101, 114, 118, 105, 99, 101});

        private static final class Proxy implements RemoteCheckService {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void checkLicense(long requestId, String text, RemoteService remoteService) throws RemoteException {
                // Stays null when no callback is given, so a null binder is written and read back
                // as a null RemoteService.
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(requestId);
                    data.writeString(text);
                    if (remoteService != null) {
                        iBinder = remoteService.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the caller
                    // does not wait for the other side.
                    this.remote.transact(1, data, null, 1);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
        }

        public static RemoteCheckService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A null local interface means the binder belongs to another process, so calls go
            // through Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteCheckService)) {
                return new Proxy(iBinder);
            }
            return (RemoteCheckService) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    RemoteService remoteService;
                    data.enforceInterface(DESCRIPTOR);
                    long readLong = data.readLong();
                    String readString = data.readString();
                    IBinder readStrongBinder = data.readStrongBinder();
                    if (readStrongBinder == null) {
                        remoteService = null;
                    } else {
                        // Looks for an in-process RemoteService using a descriptor decoded through
                        // the string cipher; when none is found, the binder is wrapped in
                        // RemoteService.Stub.Proxy.
                        IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(((StringCipher) CipherFactory.create("troedrianlejlugi")).decode("DofbKZwAtfVPl+O+3/gPQg3laeKbsBz+1W+PhP3lr3BnGIjwSZChZhNpCMXjVoSs+1PiQd8P6zToPm1n/hls7Q=="));
                        if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteService)) {
                            remoteService = new RemoteService.Stub.Proxy(readStrongBinder);
                        } else {
                            remoteService = (RemoteService) queryLocalInterface;
                        }
                    }
                    checkLicense(readLong, readString, remoteService);
                    return true;
                // This is IBinder.INTERFACE_TRANSACTION; the answer is the descriptor written into
                // the reply.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Any other code falls back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
