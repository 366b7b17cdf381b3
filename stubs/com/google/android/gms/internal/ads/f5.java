package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the ads SDK's binder stub of g5, which is not served here. */
public abstract class f5 {

    /**
     * Null stays null; a local g5 behind the binder is returned as is; any other binder is wrapped
     * so that asBinder() gives it back.
     */
    public static g5 i8(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(g5.class.getName());
        if (local instanceof g5) {
            return (g5) local;
        }
        return new g5() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
