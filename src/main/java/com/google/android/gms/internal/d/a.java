package com.google.android.gms.internal.d;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Base proxy that sends binder transactions prefixed with the interface token.
public class a implements IInterface {
    /**
     * Binder that every transaction is sent through; it is also what asBinder returns.
     */
    private final IBinder a_4;
    private final String b;

    protected a(IBinder binder, String descriptor) {
        this.a_4 = binder;
        this.b = descriptor;
    }

    /**
     * Starts a request with the interface token; a() or b() recycles it after sending.
     */
    protected Parcel b() {
        Parcel requestParcel = Parcel.obtain();
        requestParcel.writeInterfaceToken(this.b);
        return requestParcel;
    }

    @Override
    public IBinder asBinder() {
        return this.a_4;
    }

    /**
     * Sends a call and returns the reply for the caller to recycle. The outgoing parcel is always
     * recycled, and the reply too on a RuntimeException.
     */
    protected Parcel a(int transactionCode, Parcel outgoingData) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.a_4.transact(transactionCode, outgoingData, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            outgoingData.recycle();
        }
        return reply;
    }

    /**
     * Variant of a() for calls without reply data; both parcels are recycled here.
     */
    protected void b(int transactionCode, Parcel outgoingData) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.a_4.transact(transactionCode, outgoingData, reply, 0);
            reply.readException();
        } finally {
            outgoingData.recycle();
            reply.recycle();
        }
    }
}
