/*
 * Saves one boolean alongside a view's inherited state. The Parcel constructor reads the
 * superstate first and then an int, which becomes true only when it equals 1.
 */
package app.drawable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class FlagSavedState extends AbsSavedState
{
    public boolean flag;

    public FlagSavedState(Parcelable parcelable)
    {
        super(parcelable);
    }

    public FlagSavedState(Parcel parcel, ClassLoader loader)
    {
        super(parcel, loader);
        this.flag = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // The superstate is written first and the flag second because the Parcel constructor reads
        // them back in that order; swapping either side would misread the int.
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeInt(this.flag ? 1 : 0);
    }

    public static final Parcelable.Creator<FlagSavedState> CREATOR = new SavedStateCreator(10);
}
