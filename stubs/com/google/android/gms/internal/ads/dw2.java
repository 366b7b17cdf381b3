package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the ads SDK's binder stub of aw2, which is not served here. */
public abstract class dw2 {

    /**
     * Null stays null; a local aw2 behind the binder is returned as is; any other binder is
     * wrapped so that asBinder() gives it back.
     */
    public static aw2 i8(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(aw2.class.getName());
        if (local instanceof aw2) {
            return (aw2) local;
        }
        return new aw2() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
