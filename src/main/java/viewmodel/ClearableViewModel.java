package viewmodel;

import androidx.activity.g_2;
import androidx.lifecycle.i0_2;

import collection.ObjectArrayList;
import pool.BufferPool;

/**
 * Holds one shared BufferPool and a list of entries that a() empties when the view model is
 * cleared.
 */
public final class ClearableViewModel extends i0_2 {

    public static final BufferPool factory = new BufferPool(1);
    public final ObjectArrayList entries = new ObjectArrayList();

    @Override
    public final void a() {
        ObjectArrayList objectArrayList = this.entries;
        Object[] objArr = objectArrayList.elements;
        int i9 = objectArrayList.size;
        if (i9 > 0) {
            g_2.i(objArr[0]);
            throw null;
        }
        for (int i11 = 0; i11 < i9; i11++) {
            objArr[i11] = null;
        }
        // Only the size is reset; the backing array keeps its capacity.
        objectArrayList.size = 0;
    }
}
