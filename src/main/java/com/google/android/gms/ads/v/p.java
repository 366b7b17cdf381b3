/*
 * Rebuilds a k from a safe-parcel stream, field by field, until the object's end offset. Fields 2
 * and 3 are both binders, so only the field id tells them apart, and any missing one stays null.
 */
package com.google.android.gms.ads.v;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back what k.writeToParcel writes: field 1 the flag, field 2 the wrapper binder, field 3
 * the result binder.
 */
public final class p implements Parcelable.Creator<k> {

    @Override
    public final k createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        IBinder wrapperBinder = null;
        // Both binders start as null, so an object written without field 2 still yields a k with a
        // null wrapper binder.
        IBinder resultBinder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    wrapperBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    resultBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    // An unknown id is skipped by its encoded length, so the remaining fields are
                    // still read in place.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws when the last field does not end exactly at end, which rejects truncated or
        // overrunning data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new k(enabled, wrapperBinder, resultBinder);
    }

    @Override
    public final k[] newArray(int size) {
        return new k[size];
    }
}
