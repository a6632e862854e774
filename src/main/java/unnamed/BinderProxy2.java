/*
 * Client-side helper for calling a remote Binder object. It holds the target IBinder, the
 * interface descriptor and a protocol version number. A call starts with obtainRequest,
 * newInterfaceRequest or obtainRequestByVersion, each of which returns a fresh Parcel that already
 * carries the descriptor token. The caller writes its arguments and passes that Parcel to one of
 * the transact methods, which consume it by recycling it. The returning variants hand back a reply
 * Parcel, read past its exception header, that the caller must read and recycle; the void variants
 * recycle the reply themselves.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy2 implements IInterface {
    /**
     * Version number read by the switch-based methods; every branch they have performs the same
     * call, so its value does not change the outcome.
     */
    public final int protocolVersion;
    /**
     * Binder that every transaction is sent to; asBinder returns it so the proxy can be handed
     * back through Binder APIs.
     */
    public final IBinder remote;
    /**
     * Interface token written first into every request so the receiving side can check that the
     * call is meant for its interface.
     */
    public final String descriptor;

    public BinderProxy2(IBinder iBinder, String str, int i) {
        this.protocolVersion = i;
        this.remote = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        int protocolVersion = this.protocolVersion;
        return this.remote;
    }

    /**
     * Sends a synchronous call (flags 0) and returns the reply. readException turns an exception
     * written by the remote side into a thrown exception before any result is read. A
     * RuntimeException recycles the reply before it propagates, and the finally block always
     * recycles the request, so the caller must not touch data afterwards. On success the caller
     * owns the returned reply and must recycle it.
     */
    public Parcel transactAndReturn(Parcel data, int transactionCode) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.remote.transact(transactionCode, data, parcelObtain, 0);
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Synchronous call whose reply is only checked for a remote exception; both parcels are
     * recycled on every path. Any throwable, including a checked RemoteException from transact, is
     * rethrown unchanged through sneakyThrow, so no throws clause is needed.
     */
    public void transactVoid(Parcel data, int transactionCode) {
        try {
            Parcel parcelObtain = Parcel.obtain();
            try {
                this.remote.transact(transactionCode, data, parcelObtain, 0);
                parcelObtain.readException();
            } finally {
                data.recycle();
                parcelObtain.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Same steps as transactAndReturn but with no throws clause, because checked exceptions are
     * rethrown through sneakyThrow. The reply is returned only after readException succeeds, and
     * the caller must recycle it.
     */
    public Parcel transactReturning(Parcel data, int transactionCode) {
        try {
            Parcel parcelObtain = Parcel.obtain();
            try {
                this.remote.transact(transactionCode, data, parcelObtain, 0);
                parcelObtain.readException();
            } catch (RuntimeException e) {
                parcelObtain.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            return parcelObtain;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Starts a request Parcel carrying the descriptor token; pass it to a transact method, which
     * recycles it.
     */
    public Parcel newInterfaceRequest() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.descriptor);
        return parcelObtain;
    }

    /**
     * Same steps as transactVoid: a synchronous call, a remote exception check, both parcels
     * recycled, and throwables rethrown undeclared.
     */
    public void transactWithoutResult(Parcel data, int transactionCode) {
        try {
            Parcel parcelObtain = Parcel.obtain();
            try {
                this.remote.transact(transactionCode, data, parcelObtain, 0);
                parcelObtain.readException();
            } finally {
                data.recycle();
                parcelObtain.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Same steps again as transactVoid; the reply is recycled, so nothing can be read from it.
     */
    public void transactAndRecycle(Parcel data, int transactionCode) {
        try {
            Parcel parcelObtain = Parcel.obtain();
            try {
                this.remote.transact(transactionCode, data, parcelObtain, 0);
                parcelObtain.readException();
            } finally {
                data.recycle();
                parcelObtain.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Builds the same descriptor-token request as obtainRequest for every protocol version, and
     * the default branch covers unlisted versions.
     */
    public Parcel obtainRequestByVersion() {
        int protocolVersion = this.protocolVersion;
        String descriptor = this.descriptor;
        switch (protocolVersion) {
            case 2: {
                Parcel parcelObtain = Parcel.obtain();
                parcelObtain.writeInterfaceToken(descriptor);
                return parcelObtain;
            }
            case 3: {
                Parcel parcelObtain = Parcel.obtain();
                parcelObtain.writeInterfaceToken(descriptor);
                return parcelObtain;
            }
            case 4: {
                Parcel parcelObtain = Parcel.obtain();
                parcelObtain.writeInterfaceToken(descriptor);
                return parcelObtain;
            }
            case 5: {
                Parcel parcelObtain = Parcel.obtain();
                parcelObtain.writeInterfaceToken(descriptor);
                return parcelObtain;
            }
            default: {
                Parcel parcelObtain = Parcel.obtain();
                parcelObtain.writeInterfaceToken(descriptor);
                return parcelObtain;
            }
        }
    }

    /**
     * Version 3 and every other version run the steps of transactAndReturn, so the caller still
     * owns and recycles the returned reply.
     */
    public Parcel transactByVersion(Parcel data, int transactionCode) throws RemoteException {
        int protocolVersion = this.protocolVersion;
        IBinder remote = this.remote;
        switch (protocolVersion) {
            case 3: {
                Parcel parcelObtain = Parcel.obtain();
                try {
                    remote.transact(transactionCode, data, parcelObtain, 0);
                    parcelObtain.readException();
                } catch (RuntimeException e) {
                    parcelObtain.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return parcelObtain;
            }
            default: {
                Parcel parcelObtain = Parcel.obtain();
                try {
                    remote.transact(transactionCode, data, parcelObtain, 0);
                    parcelObtain.readException();
                } catch (RuntimeException e) {
                    parcelObtain.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return parcelObtain;
            }
        }
    }

    /**
     * Versions 3, 4 and all others run the steps of transactVoid; each branch returns after both
     * parcels are recycled.
     */
    public void transactVersioned(Parcel data, int transactionCode) {
        try {
            int protocolVersion = this.protocolVersion;
            IBinder remote = this.remote;
            switch (protocolVersion) {
                case 3: {
                    Parcel parcelObtain = Parcel.obtain();
                    try {
                        remote.transact(transactionCode, data, parcelObtain, 0);
                        parcelObtain.readException();
                    } finally {
                        data.recycle();
                        parcelObtain.recycle();
                    }
                    return;
                }
                case 4: {
                    Parcel parcelObtain = Parcel.obtain();
                    try {
                        remote.transact(transactionCode, data, parcelObtain, 0);
                        parcelObtain.readException();
                    } finally {
                        data.recycle();
                        parcelObtain.recycle();
                    }
                    return;
                }
                default: {
                    Parcel parcelObtain = Parcel.obtain();
                    try {
                        remote.transact(transactionCode, data, parcelObtain, 0);
                        parcelObtain.readException();
                    } finally {
                        data.recycle();
                        parcelObtain.recycle();
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Fire-and-forget call with fixed transaction code 2 and flag 1, which is IBinder.FLAG_ONEWAY.
     * transact returns without waiting for the remote side, so no reply Parcel is passed. The
     * request is recycled whether or not transact throws.
     */
    public void sendOneway(Parcel _data) throws RemoteException {
        try {
            this.remote.transact(2, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    /**
     * Starts a request with the descriptor token, the same as newInterfaceRequest.
     */
    public Parcel obtainRequest() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.descriptor);
        return parcelObtain;
    }

    /**
     * Same contract as transactAndReturn: the request is always recycled, and the reply is
     * recycled on a RuntimeException and otherwise returned for the caller to read and recycle.
     */
    public Parcel transactAndRead(Parcel data, int transactionCode) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.remote.transact(transactionCode, data, parcelObtain, 0);
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so nothing is checked at run time and the
        // original throwable is thrown as it is. The RuntimeException return type lets callers
        // write throw sneakyThrow(th), so the compiler sees that the branch ends.
        throw (T) thrown;
    }
}
