/*
 * Binder interface with a single call, sendIntent, built in the usual AIDL stub and proxy shape.
 * On the receiving side the stub decodes each transaction and calls sendIntent. asInterface gives
 * callers the stub itself when it lives in the same process; otherwise it wraps the remote binder
 * in the proxy. The proxy writes the intent into a parcel, makes a blocking transact and rethrows
 * any exception from the reply.
 */
package unnamed;

public interface ICompatIntentService extends android.os.IInterface {
    /**
     * Receiving-side base: subclasses implement sendIntent, which onTransact calls for each
     * incoming sendIntent transaction.
     */
    abstract class ICompatServiceStub extends android.os.Binder implements ICompatIntentService {
        /**
         * Both sides must use the same descriptor: the proxy writes it as the interface token and
         * the stub enforces it, so a mismatch makes the call fail.
         */
        private static final java.lang.String DESCRIPTOR = "com.compat.service.IAidlCompatService";

        /**
         * Code 1 equals IBinder.FIRST_CALL_TRANSACTION, the first code available for user calls.
         */
        static final int TRANSACTION_sendIntent = 1;

        public ICompatServiceStub() {
            // attachInterface lets queryLocalInterface return this object to callers in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICompatIntentService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (((iIn != null) && (iIn instanceof ICompatIntentService))) {
                return ((ICompatIntentService) iIn);
            }
            return new ICompatServiceProxy(obj);
        }

        @Override public android.os.IBinder asBinder() {
            return this;
        }

        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with this interface's name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_sendIntent: {
                    data.enforceInterface(DESCRIPTOR);
                    android.content.Intent _arg0;
                    // A nullable Intent is sent as a presence flag: 0 means null; any other value
                    // means a parceled Intent follows.
                    if ((0 != data.readInt())) {
                        _arg0 = android.content.Intent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.sendIntent(_arg0);
                    // Writing an empty exception lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        static class ICompatServiceProxy implements ICompatIntentService {
            private android.os.IBinder binder;

            ICompatServiceProxy(android.os.IBinder binder) {
                this.binder = binder;
            }

            @Override public android.os.IBinder asBinder() {
                return (binder);
            }

            @Override public void sendIntent(android.content.Intent intent) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try
                {
                    // Write order (token, presence flag, intent) must match the stub's read order
                    // in onTransact.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((intent != null))
                    {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a synchronous call that blocks until the stub's onTransact
                    // returns.
                    binder.transact(ICompatServiceStub.TRANSACTION_sendIntent, _data, _reply, 0);
                    // Rethrows an exception that the receiving side wrote into the reply.
                    _reply.readException();
                }
                finally
                {
                    // Parcels come from a pool, and finally returns them even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }

    void sendIntent(android.content.Intent intent) throws android.os.RemoteException;

}
