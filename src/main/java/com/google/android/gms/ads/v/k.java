/*
 * A deprecated safe-parcelable holding one flag and two binders. The constructor keeps the flag,
 * wraps the first binder with dw2.i8 into an aw2, and stores the second binder raw. b() passes
 * that raw binder to f5.i8 on each call. writeToParcel turns the aw2 back into a binder, so the
 * two binders are written as fields 2 and 3.
 */
package com.google.android.gms.ads.v;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.internal.ads.aw2;
import com.google.android.gms.internal.ads.dw2;
import com.google.android.gms.internal.ads.f5;
import com.google.android.gms.internal.ads.g5;

@Deprecated
public final class k extends AbstractSafeParcelable {
    public static final Parcelable.Creator<k> CREATOR = new p();
    private final boolean b;
    private final aw2 c;
    private final IBinder d;

    k(boolean enabled, IBinder wrapperBinder, IBinder resultBinder) {
        this.b = enabled;
        // A null binder is stored as a null c instead of being passed to dw2.i8, and c() then
        // returns null.
        this.c = wrapperBinder != null ? dw2.i8(wrapperBinder) : null;
        this.d = resultBinder;
    }

    public final boolean a() {
        return this.b;
    }

    public final g5 b() {
        return f5.i8(this.d);
    }

    public final aw2 c() {
        return this.c;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, a());
        IInterface wrapper = this.c;
        // A null c writes a null binder, and since the last argument is false, field 2 is then
        // left out.
        SafeParcelWriter.writeIBinder(parcel, 2, wrapper == null ? null : wrapper.asBinder(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.d, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
