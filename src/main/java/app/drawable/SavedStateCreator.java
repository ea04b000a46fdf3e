package app.drawable;

import android.os.Parcel;
import android.os.Parcelable;

import app.swipe.ViewOffsetSavedState;

/**
 * Creator shared by saved states, chosen by {@link #a}: 7 makes a ViewOffsetSavedState, 10 a
 * ReminderSavedState.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int a;

    public SavedStateCreator(int i) {
        this.a = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        if (this.a == 7) {
            return new ViewOffsetSavedState(parcel, classLoader);
        }
        return new ReminderSavedState(parcel, classLoader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        if (this.a == 7) {
            return new ViewOffsetSavedState[i];
        }
        return new ReminderSavedState[i];
    }
}
