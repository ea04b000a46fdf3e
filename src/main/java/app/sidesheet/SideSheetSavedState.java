package app.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.appcompat.widget.r3_2;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Saves the sheet state h alongside the superclass state across recreation.
 */
public final class SideSheetSavedState extends m0.b_2 {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new r3_2(11);
    public final int state;

    public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.state = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Write order must match the reading constructor: superclass state first, then the int.
        parcel.writeParcelable(this.a, i);
        parcel.writeInt(this.state);
    }

    public SideSheetSavedState(AbsSavedState absSavedState, SideSheetBehavior sideSheetBehavior) {
        super(absSavedState);
        // Captures the state the behavior has at save time.
        this.state = sideSheetBehavior.h;
    }
}
