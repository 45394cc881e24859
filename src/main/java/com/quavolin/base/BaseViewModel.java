/*
 * Empty common parent type for the app's view models.
 */
package com.quavolin.base;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
}
