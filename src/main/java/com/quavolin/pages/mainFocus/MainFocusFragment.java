// SCAFFOLD: compile-only placeholder so the build runs; replaced by the real class from its helper branch.
package com.quavolin.pages.mainFocus;

import androidx.fragment.app.Fragment;

public class MainFocusFragment extends Fragment {
    public static MainFocusFragment newInstance() {
        return new MainFocusFragment();
    }
}
