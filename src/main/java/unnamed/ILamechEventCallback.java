/*
 * Defines a two-method Binder callback used across processes. The Stub is subclassed by the side
 * that receives the calls. asInterface gives the caller either that local object or a Proxy that
 * turns each call into a Parcel transaction. Both methods take no arguments and return nothing, so
 * each transaction carries only the interface token and each reply only the exception status. The
 * transaction codes are the contract shared by Stub and Proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILamechEventCallback extends IInterface {
    void onEventReceived() throws RemoteException;

    void onEventFinished() throws RemoteException;

    abstract class Stub extends Binder implements ILamechEventCallback {

        private static final String DESCRIPTOR = "com.daltedex.lamech.push.core.ILamechEventCallback";

        public Stub() {
            // Registering the descriptor lets queryLocalInterface find this object when the binder
            // is used inside its own process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILamechEventCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the binder is the Stub itself, so calls skip parceling; a binder
            // from another process gives null here and falls through to a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILamechEventCallback) {
                return ((ILamechEventCallback) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onEventReceived: {
                    // Rejects the call unless the caller wrote the same interface token, which the
                    // Proxy does with writeInterfaceToken before transacting.
                    data.enforceInterface(DESCRIPTOR);
                    this.onEventReceived();
                    // Writes the no-exception header that the Proxy's readException reads first.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onEventFinished: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onEventFinished();
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, and the Proxy sends the same constants;
         * changing their order or value changes what each side expects.
         */
        static final int TRANSACTION_onEventReceived = (IBinder.FIRST_CALL_TRANSACTION);

        static final int TRANSACTION_onEventFinished = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static class Proxy implements ILamechEventCallback {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onEventReceived() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous, so this blocks until the remote method
                    // returns; readException then rethrows any exception recorded in the reply.
                    mRemote.transact(Stub.TRANSACTION_onEventReceived, data, reply, 0);
                    reply.readException();
                } finally {
                    // Parcels come from a pool and are returned in finally, so a failing transact
                    // still releases them.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onEventFinished() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onEventFinished, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
