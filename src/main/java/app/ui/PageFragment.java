/*
 * Routes Fragment.onCreateView into the subclass's two-argument createView and drops the
 * saved-state bundle. Because onCreateView is final, every page builds its view only through
 * createView.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The home pages' Fragment: createView builds the page's view (onCreateView).
 */
public abstract class PageFragment extends Fragment {

    public abstract View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }
}
