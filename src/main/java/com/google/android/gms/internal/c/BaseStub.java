/*
 * Provides a binder stub base that checks each incoming call before passing it to a subclass hook.
 * The constructor registers this object as its own local interface under the given descriptor.
 * onTransact gives system codes to Binder and enforces the interface token on application codes,
 * then calls dispatchTransaction for anything not yet handled.
 */
package com.google.android.gms.internal.c;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Base binder stub that checks the interface token before dispatching.
public class BaseStub extends Binder implements IInterface {
    private static p a_4;

    protected BaseStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    /**
     * Returns false by default, which tells Binder the code was not handled; subclasses override
     * this to serve their calls.
     */
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        // Codes above 0xFFFFFF are system transactions handled by Binder itself.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the caller's token differs from this
            // stub's descriptor, so such calls never reach dispatchTransaction.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        if (handled) {
            return true;
        }
        return dispatchTransaction(code, data, reply, flags);
    }
}
