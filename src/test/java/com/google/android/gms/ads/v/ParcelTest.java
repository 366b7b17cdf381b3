/*
 * Checks that b_2 and k survive a write and read through a real Parcel with their creators. The
 * flag and the same binder objects must come back, and a null binder must stay null.
 */
package com.google.android.gms.ads.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    /**
     * Writes value, rewinds, and reads it back with creator. Rewinding is needed because the read
     * starts at the current position, which is the end after writing.
     */
    static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        // No bytes may be left over, so the creator must have consumed exactly what writeToParcel
        // wrote.
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();
        return read;
    }

    @Test
    public void flagAndBinderComeBack() {
        Binder binder = new Binder();
        b_2 read = roundTrip(new b_2(true, binder), b_2.CREATOR);
        assertTrue(read.a());
        // A binder is compared by identity, not equality, because a local Binder passed through a
        // Parcel in the same process comes back as the same object.
        assertSame(binder, read.b().asBinder());
    }

    @Test
    public void wrapperAndResultBindersComeBack() {
        Binder wrapper = new Binder(), result = new Binder();
        k read = roundTrip(new k(false, wrapper, result), k.CREATOR);
        assertFalse(read.a());
        assertSame(wrapper, read.c().asBinder());
        assertSame(result, read.b().asBinder());
    }

    @Test
    public void nullWrapperStaysNull() {
        Binder result = new Binder();
        // The wrapper is null, so field 2 either carries nothing or is not written, and reading
        // must still reach field 3.
        k read = roundTrip(new k(true, null, result), k.CREATOR);
        assertTrue(read.a());
        assertNull(read.c());
        assertSame(result, read.b().asBinder());
    }
}
