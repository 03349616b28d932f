/*
 * Parcelable creator for LoveDiyAdInfo, rebuilding each object through its Parcel constructor,
 * which reads fields in writeToParcel order.
 */
package com.zenroro.core;

import android.os.Parcel;
import android.os.Parcelable;

final class LoveDiyAdInfoCreator implements Parcelable.Creator<LoveDiyAdInfo> {

	@Override
	public LoveDiyAdInfo createFromParcel(Parcel source) {
		return new LoveDiyAdInfo(source);
	}

	@Override
	public LoveDiyAdInfo[] newArray(int size) {
		return new LoveDiyAdInfo[size];
	}
}
