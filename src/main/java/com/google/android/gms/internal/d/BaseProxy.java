package com.google.android.gms.internal.d;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Base proxy that sends binder transactions prefixed with the interface token.
public class BaseProxy implements IInterface {
    /**
     * Binder that every transaction is sent through; it is also what asBinder returns.
     */
    private final IBinder remote;
    /**
     * Interface token written into every outgoing parcel; the stub side rejects a call whose token
     * differs.
     */
    private final String descriptor;

    protected BaseProxy(IBinder binder, String descriptor) {
        this.remote = binder;
        this.descriptor = descriptor;
    }

    /**
     * Starts a request with the interface token; transactAndReadException() or
     * transactAndReadExceptionReturnVoid() recycles it after sending.
     */
    protected Parcel obtainAndWriteInterfaceToken() {
        // The token must come before any argument, because the stub checks it first.
        Parcel requestParcel = Parcel.obtain();
        requestParcel.writeInterfaceToken(this.descriptor);
        return requestParcel;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * Sends a call and returns the reply for the caller to recycle. The outgoing parcel is always
     * recycled, and the reply too on a RuntimeException.
     */
    protected Parcel transactAndReadException(int transactionCode, Parcel outgoingData) throws RemoteException {
        // These methods are not final, so an override has to recycle the parcels itself.
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(transactionCode, outgoingData, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            outgoingData.recycle();
        }
        // Returned only after readException() succeeded, so the caller's reads start at the result
        // data.
        return reply;
    }

    /**
     * Variant of transactAndReadException() for calls without reply data; both parcels are
     * recycled here.
     */
    protected void transactAndReadExceptionReturnVoid(int transactionCode, Parcel outgoingData) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(transactionCode, outgoingData, reply, 0);
            reply.readException();
        } finally {
            // Runs on success and on any exception, so neither parcel outlives this call.
            outgoingData.recycle();
            reply.recycle();
        }
    }
}
