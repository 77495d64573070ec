/*
 * Lets view models receive a lifecycle owner and a Bundle at construction: a caller builds a
 * creator with both and hands it to ViewModelProvider as the factory. Each model is then created
 * reflectively with the creator itself as the argument, and reads getLifecycleOwner and getBundle
 * from it.
 */
package androidx.lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Hands a view model its owner and arguments: as a ViewModelProvider.Factory it builds the model
 * through the model's constructor that takes this creator.
 */
public class ViewModelCreator<T extends ViewModel> implements ViewModelProvider.Factory {
    private final LifecycleOwner lifecycleOwner;
    private final Bundle bundle;

    public ViewModelCreator(LifecycleOwner lifecycleOwner, Bundle bundle) {
        this.lifecycleOwner = lifecycleOwner;
        this.bundle = bundle;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public Bundle getBundle() {
        return bundle;
    }

    @NonNull
    @Override
    public <VM extends ViewModel> VM create(@NonNull Class<VM> modelClass) {
        try {
            // getConstructor finds only a public constructor whose single parameter is exactly
            // ViewModelCreator; e.g. class MyModel(creator: ViewModelCreator<*>) works, a
            // constructor with extra parameters does not.
            return modelClass.getConstructor(ViewModelCreator.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, including an exception thrown inside the model's
            // constructor, surfaces as IllegalArgumentException with the cause attached.
            throw new IllegalArgumentException("No constructor taking a ViewModelCreator in " + modelClass, e);
        }
    }
}
