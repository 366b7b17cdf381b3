/*
 * Carries one boolean and one IBinder across a Parcel as a safe-parcelable object. a() returns the
 * flag, and b() passes the stored binder to f5.i8 on each call and returns the resulting g5.
 * writeToParcel writes the two values as fields 1 and 2 inside an object header.
 */
package com.google.android.gms.ads.v;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.internal.ads.f5;
import com.google.android.gms.internal.ads.g5;

public final class b_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<b_2> CREATOR = new n();
    private final boolean b;
    private final IBinder c;

    b_2(boolean enabled, IBinder binder) {
        this.b = enabled;
        this.c = binder;
    }

    public final boolean a() {
        return this.b;
    }

    public final g5 b() {
        return f5.i8(this.c);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, a());
        // Because the last argument is false, a null binder writes no field 2 at all.
        SafeParcelWriter.writeIBinder(parcel, 2, this.c, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
