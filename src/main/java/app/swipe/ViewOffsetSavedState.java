/*
 * Parcelable saved state that adds an expanded flag, a hidden flag, a scroll offset, a scroll
 * fraction and a pinned flag to the superclass state.
 */
package app.swipe;

import android.os.Parcel;
import android.os.Parcelable;

import app.drawable.SavedStateCreator;

import androidx.customview.view.AbsSavedState;

public final class ViewOffsetSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ViewOffsetSavedState> CREATOR = new SavedStateCreator(7);
    public boolean expanded;
    public boolean hidden;
    public int scrollOffset;
    public float scrollFraction;
    public boolean pinned;

    public ViewOffsetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Fields are read in the same order writeToParcel writes them; changing one order without
        // the other would misread every later field.
        this.expanded = parcel.readByte() != 0;
        this.hidden = parcel.readByte() != 0;
        this.scrollOffset = parcel.readInt();
        this.scrollFraction = parcel.readFloat();
        this.pinned = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        // Each boolean is one byte, 1 for true and 0 for false; on reading, any nonzero byte
        // counts as true.
        parcel.writeByte(this.expanded ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.scrollOffset);
        parcel.writeFloat(this.scrollFraction);
        parcel.writeByte(this.pinned ? (byte) 1 : (byte) 0);
    }
}
