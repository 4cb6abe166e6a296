/*
 * Binder interface for reading identifier strings from a remote service. Stub.asInterface gives
 * callers either the in-process implementation or a Proxy. The Proxy packs each call into a Parcel
 * and sends it with a numeric transaction code, and Stub.onTransact unpacks it by the same code
 * and calls the implementation. Codes 1, 2 and 3 carry getDeviceId, getIdByKey and getIdByAlias.
 * Both sides handle the interface token first, then any string argument, so changing a code or
 * field order on one side alone breaks the pairing.
 */
package com.c.a.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface
{
  public abstract String getDeviceId()
    throws RemoteException;

  public abstract String getIdByAlias(String alias)
    throws RemoteException;

  public abstract String getIdByKey(String key)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IDeviceIdService
  {
    public static IDeviceIdService asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      // queryLocalInterface finds an implementation registered in this process under the
      // descriptor, and only then is it used directly; otherwise calls go through a Proxy over the
      // binder.
      IInterface localInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
      if ((localInterface != null) && ((localInterface instanceof IDeviceIdService)))
        return (IDeviceIdService)localInterface;
      return new Proxy(binder);
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      // For this code only the descriptor is written back, with no token check and no exception
      // header.
      case 1598968902:
        reply.writeString("com.samsung.android.deviceidservice.IDeviceIdService");
        return true;
      case 1:
        data.enforceInterface("com.samsung.android.deviceidservice.IDeviceIdService");
        String deviceId = getDeviceId();
        reply.writeNoException();
        reply.writeString(deviceId);
        return true;
      case 2:
        data.enforceInterface("com.samsung.android.deviceidservice.IDeviceIdService");
        String idByKey = getIdByKey(data.readString());
        reply.writeNoException();
        reply.writeString(idByKey);
        return true;
      case 3:
      }
      // Only code 3 reaches here: every other listed case returns inside the switch, and unknown
      // codes go to super.onTransact, so case 3 falls out of the switch into this getIdByAlias
      // handling.
      data.enforceInterface("com.samsung.android.deviceidservice.IDeviceIdService");
      String idByAlias = getIdByAlias(data.readString());
      reply.writeNoException();
      reply.writeString(idByAlias);
      return true;
    }

    private static class Proxy
      implements IDeviceIdService
    {
      private IBinder remote;

      Proxy(IBinder binder)
      {
        this.remote = binder;
      }

      public IBinder asBinder()
      {
        return this.remote;
      }

      public String getDeviceId()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
          this.remote.transact(1, data, reply, 0);
          // readException rethrows an exception reported by the service side, and it must come
          // before readString to match the writeNoException-then-writeString order in onTransact.
          reply.readException();
          String result = reply.readString();
          return result;
        }
        finally
        {
          // Both parcels go back to the pool in finally, including when transact or readException
          // throws.
          reply.recycle();
          data.recycle();
        }
      }

      public String getIdByAlias(String alias)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
          data.writeString(alias);
          this.remote.transact(3, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String getIdByKey(String key)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
          data.writeString(key);
          this.remote.transact(2, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
