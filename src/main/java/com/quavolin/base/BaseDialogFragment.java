package com.quavolin.base;

import androidx.fragment.app.DialogFragment;

/**
 * Common parent type for the app's dialogs; each subclass builds and sizes its own view.
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
