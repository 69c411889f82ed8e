/*
 * Binder interface with a single one-way call, sendData(int, String, String). Stub is the
 * receiving side: onTransact answers descriptor queries and unpacks transaction code 1 into
 * sendData, which subclasses implement. Proxy is the calling side: it writes the interface token
 * and the three values and transacts without waiting for a reply. Both sides get the descriptor
 * from Ciphers with the same key and input, and they must agree on it for enforceInterface to
 * accept a call.
 */
package com.drabedex.hiit.lib.remote.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.drabedex.security.crypto.Ciphers;
import com.drabedex.security.crypto.StringCipher;

public interface RemoteService extends IInterface
{
  abstract class Stub extends Binder implements RemoteService
  {
    /**
     * attachInterface registers this object as the local implementation, so queryLocalInterface
     * with the same descriptor returns it directly instead of a Proxy.
     */
    public Stub()
    {
      // The interface descriptor is kept encrypted and decrypted at runtime
      this.attachInterface(this, ((StringCipher) Ciphers.get("troedrianlejlugi")).decrypt("DofbKZwAtfVPl+O+3/gPQg3laeKbsBz+1W+PhP3lr3BnGIjwSZChZhNpCMXjVoSs+1PiQd8P6zToPm1n/hls7Q=="));
    }

    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Only INTERFACE_TRANSACTION and code 1 are handled here; any other code falls through to
     * Binder's default handling. Code 1 writes nothing to the reply, because the caller sends it
     * one-way.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
      String descriptor = ((StringCipher) Ciphers.get("troedrianlejlugi")).decrypt("DofbKZwAtfVPl+O+3/gPQg3laeKbsBz+1W+PhP3lr3BnGIjwSZChZhNpCMXjVoSs+1PiQd8P6zToPm1n/hls7Q==");
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case 1:
        {
          data.enforceInterface(descriptor);
          // The values are read in the order Proxy writes them: int, string, string. Changing the
          // order on one side only would mix up the arguments.
          sendData(data.readInt(), data.readString(), data.readString());
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    public static final class Proxy implements RemoteService
    {
      private IBinder binder;

      public Proxy(IBinder rb)
      {
        this.binder = rb;
      }

      public final IBinder asBinder()
      {
        return this.binder;
      }

      public final void sendData(int timer, String seriesName, String state) throws RemoteException
      {
        Parcel data = Parcel.obtain();
        String descriptor = ((StringCipher) Ciphers.get("troedrianlejlugi")).decrypt("DofbKZwAtfVPl+O+3/gPQg3laeKbsBz+1W+PhP3lr3BnGIjwSZChZhNpCMXjVoSs+1PiQd8P6zToPm1n/hls7Q==");

        try
        {
          data.writeInterfaceToken(descriptor);
          data.writeInt(timer);
          data.writeString(seriesName);
          data.writeString(state);
          // Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting and no reply parcel
          // is needed.
          this.binder.transact(1, data, null, 1);
        }
        finally
        {
          // The parcel is recycled in finally, so it goes back to the pool even when transact
          // throws RemoteException.
          data.recycle();
        }
      }
    }

  }

  /**
   * Implemented by Stub subclasses on the receiving side and by Proxy on the calling side.
   */
  void sendData(int totalTime, String currentSeriesName, String currentState) throws RemoteException;
}
