package com.google.android.gms.internal.c;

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
     * Interface token written into every outgoing parcel; the receiving stub rejects a call whose
     * token differs.
     */
    private final String descriptor;

    protected BaseProxy(IBinder binder, String descriptor) {
        this.remote = binder;
        this.descriptor = descriptor;
    }

    /**
     * Sends a call and returns the reply, which the caller must recycle. The outgoing parcel is
     * always recycled. On a RuntimeException the reply is recycled before the exception is
     * rethrown.
     */
    protected final Parcel transactAndReadException(int transactionCode, Parcel outgoingData) throws RemoteException {
        // Obtained before the try so both the catch and the caller can reach the same reply.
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
        // Reached only after readException() succeeded, so the caller's reads start at the result
        // data.
        return reply;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * Same as transactAndReadException(), but used when the reply carries no data, so both
     * parcels are recycled here.
     */
    protected final void transactAndReadExceptionReturnVoid(int transactionCode, Parcel outgoingData) throws RemoteException {
        // No reply data is handed back, so this method owns the reply and recycles it.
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

    /**
     * Starts a request with the interface token. The parcel is then passed to
     * transactAndReadException() or transactAndReadExceptionReturnVoid(), which recycle it.
     */
    protected final Parcel obtainAndWriteInterfaceToken() {
        Parcel parcel = Parcel.obtain();
        // Must be the first write, since the stub checks the token before reading any argument.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }
}
