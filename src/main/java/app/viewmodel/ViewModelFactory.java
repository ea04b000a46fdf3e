package app.viewmodel;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.j0_2;

import o3.a0_2;

/**
 * Builds view models by matching the requested class against a fixed list of initializers.
 */
public final class ViewModelFactory implements j0_2 {
    public final ViewModelInitializer[] initializers;

    public ViewModelFactory(ViewModelInitializer... viewModelInitializerArr) {
        a0_2.g(viewModelInitializerArr, "initializers");
        this.initializers = viewModelInitializerArr;
    }

    @Override
    public final i0_2 c(Class cls) {
        // Creating without extras always throws; callers must use d.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public final i0_2 d(Class cls, CopiedCreationExtras copiedCreationExtras) {
        String str = "No initializer set for given class ";
        i0_2 i0Var = null;
        // The loop never breaks. If several initializers match, the last one decides. A match
        // whose factory returns no i0_2 resets the result to null.
        for (ViewModelInitializer viewModelInitializer : this.initializers) {
            if (a0_2.a(viewModelInitializer.viewModelClass, cls)) {
                Object a2 = ((e0_2) viewModelInitializer.factory).a(copiedCreationExtras);
                if (a2 instanceof i0_2) {
                    i0Var = (i0_2) a2;
                } else {
                    i0Var = null;
                }
            }
        }
        if (i0Var != null) {
            return i0Var;
        }
        // Thrown when no initializer matched the class, or when the last match produced nothing
        // usable.
        throw new IllegalArgumentException(str.concat(cls.getName()));
    }
}
