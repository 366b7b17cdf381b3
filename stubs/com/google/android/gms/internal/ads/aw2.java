package com.google.android.gms.internal.ads;

import android.os.IInterface;

/** Stand-in for a binder interface of the ads SDK, which is not served here. */
public interface aw2 extends IInterface {
}
