/*
 * Parcelable creator that rebuilds FragmentTabHost.SavedState objects from a parcel, passing null
 * as the constructor's second argument, and makes typed arrays of them; the Object-returning
 * overrides forward to the typed methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentTabHost;

public final class SavedStateCreator implements Parcelable.Creator {

    public FragmentTabHost.SavedState createState(Parcel parcel) {
        return new FragmentTabHost.SavedState(parcel, null);
    }

    public FragmentTabHost.SavedState[] newStateArray(int i) {
        return new FragmentTabHost.SavedState[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createState(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newStateArray(i);
    }
}
