package androidx.fragment.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The home pages' Fragment: t builds the page's view (onCreateView), f() is the hosting activity
 * and m() its resources.
 */
public abstract class s_2 extends Fragment {

    public abstract View t(LayoutInflater layoutInflater, ViewGroup viewGroup);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return t(inflater, container);
    }

    public final FragmentActivity f() {
        return getActivity();
    }

    public final Resources m() {
        return getResources();
    }
}
