/*
 * Rebuilds a b_2 from a safe-parcel stream by walking tagged fields up to the object's end offset.
 * Any field that never appears keeps its default of false or null.
 */
package com.google.android.gms.ads.v;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back what b_2.writeToParcel writes: field 1 the flag, field 2 the binder.
 */
public final class n implements Parcelable.Creator<b_2> {

    @Override
    public final b_2 createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute position where this object's fields
        // stop, which bounds the loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped by their encoded length, so extra fields from
                    // a newer writer do not break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails if reading stopped anywhere other than exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new b_2(enabled, binder);
    }

    @Override
    public final b_2[] newArray(int size) {
        return new b_2[size];
    }
}
