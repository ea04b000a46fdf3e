package app.viewmodel;

import androidx.lifecycle.e0_2;

import i4.k_2;

public final class ViewModelInitializer {
    public final Class viewModelClass;
    public final k_2 factory;

    /**
     * Every initializer uses the same factory, e0_2.c, whatever the class.
     */
    public ViewModelInitializer(Class cls) {
        e0_2 initializer = e0_2.c;
        this.viewModelClass = cls;
        this.factory = initializer;
    }
}
