/*
 * Rebuilds saved view states from a Parcel and makes typed arrays of them, choosing the class by
 * the kind fixed at construction, so one creator class can serve several saved-state types.
 */
package app.drawable;

import android.os.Parcel;
import android.os.Parcelable;

import app.swipe.ViewOffsetSavedState;

/**
 * Creator shared by saved states, chosen by {@link #kind}: 7 makes a ViewOffsetSavedState, 10 a
 * FlagSavedState.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        if (this.kind == 7) {
            return new ViewOffsetSavedState(parcel, classLoader);
        }
        // Any kind other than 7 lands here, not only 10.
        return new FlagSavedState(parcel, classLoader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Without a class loader this delegates to the two-argument form with null.
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        if (this.kind == 7) {
            return new ViewOffsetSavedState[size];
        }
        return new FlagSavedState[size];
    }
}
