/*
 * Binder interface for reading the activation status, the token and the recommend channel, and for
 * setting the last two. Stub runs in the serving process: it unpacks each incoming transaction,
 * calls its own implementation and writes the reply. Proxy wraps a remote binder and turns each
 * call into a transaction carrying the interface token and any argument. asInterface picks the
 * local object or a Proxy. Both sides must agree on the transaction codes and on the order in
 * which values are written and read.
 */
package unnamed;

public interface IEdenActivate extends android.os.IInterface {
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements IEdenActivate {
    /**
     * The proxy writes this name as the interface token, and the stub checks it on every call.
     */
    private static final java.lang.String DESCRIPTOR = "com.daltedex.eden.IEdenActivate";
    /** Construct the stub at attach it to the interface. */
    public Stub() {
      // Registering the descriptor lets queryLocalInterface return this object to callers in the
      // same process.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.daltedex.eden.IEdenActivate interface,
     * generating a proxy if needed.
     */
    public static IEdenActivate asInterface(android.os.IBinder obj) {
      // A null binder gives null rather than a proxy.
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // In the same process the object is used directly without parceling; otherwise calls go
      // through a Proxy.
      if (((iin != null) && (iin instanceof IEdenActivate))) {
        return ((IEdenActivate) iin);
      }
      return new Proxy(obj);
    }

    @Override public android.os.IBinder asBinder() {
      return this;
    }

    /**
     * Each case checks the token, calls the implementation, writes the no-exception marker and
     * then any result.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      switch (code) {
        // Answers the descriptor query with the interface name.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_isActivated: {
          data.enforceInterface(DESCRIPTOR);
          boolean _result = this.isActivated();
          reply.writeNoException();
          // The boolean travels as 1 or 0; the proxy reads any nonzero value as true.
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_getToken: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _result = this.getToken();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getRecommendChannel: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _result = this.getRecommendChannel();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_setToken: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          // The string is read after the token, the order in which the proxy wrote them.
          _arg0 = data.readString();
          this.setToken(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setRecommendChannel: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.setRecommendChannel(_arg0);
          reply.writeNoException();
          return true;
        }
      }
      // Other codes go to the Binder base class.
      return super.onTransact(code, data, reply, flags);
    }

    static class Proxy implements IEdenActivate {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override public android.os.IBinder asBinder() {
        return mRemote;
      }

      /**
       * This remote service is activated
       *
       * @return true if the service is activated
       */
      @Override public boolean isActivated() throws android.os.RemoteException {
        // Parcels come from a pool and are recycled in finally, even when the transaction throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flag 0 makes this a two-way call that blocks until the reply comes back.
          mRemote.transact(Stub.TRANSACTION_isActivated, _data, _reply, 0);
          // Rethrows an exception that the serving side wrote into the reply, before the result is
          // read.
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override public java.lang.String getToken() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getToken, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override public java.lang.String getRecommendChannel() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getRecommendChannel, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override public void setToken(java.lang.String arg) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The argument follows the token, matching the stub's read order.
          _data.writeString(arg);
          mRemote.transact(Stub.TRANSACTION_setToken, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override public void setRecommendChannel(java.lang.String arg) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(arg);
          mRemote.transact(Stub.TRANSACTION_setRecommendChannel, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Codes are counted up from FIRST_CALL_TRANSACTION, and the process on the other side must use
     * the same numbering.
     */
    static final int TRANSACTION_isActivated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getToken = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getRecommendChannel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_setToken = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_setRecommendChannel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
  }
  /**
   * This remote service is activated
   *
   * @return true if the service is activated
   */
  public boolean isActivated() throws android.os.RemoteException;
  public java.lang.String getToken() throws android.os.RemoteException;
  public java.lang.String getRecommendChannel() throws android.os.RemoteException;
  public void setToken(java.lang.String arg) throws android.os.RemoteException;
  public void setRecommendChannel(java.lang.String arg) throws android.os.RemoteException;
}
