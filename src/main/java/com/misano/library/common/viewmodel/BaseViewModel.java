/*
 * A ViewModel base that collects RxJava subscriptions and disposes them when the model is cleared.
 * Its constructor passes the creator's Bundle to initFromBundle and registers the model as an
 * observer of the creator's lifecycle owner. The model removes itself from that lifecycle again in
 * onDestroy.
 */
package com.misano.library.common.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelCreator;

import com.misano.library.utils.CollectionUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseViewModel extends ViewModel implements DefaultLifecycleObserver {
    public final String className = this.getClass().getName();
    public final List<Disposable> disposables = new ArrayList<>();

    /**
     * 一些需要在生命周期结束清空的逻辑，放到这里处理
     */
    @Override
    public void onCleared() {
        super.onCleared();
        clearDisposables();
    }

    public void clearDisposables() {
        if (CollectionUtils.isEmpty(disposables)) {
            return;
        }

        // Only subscriptions that are still active are disposed, and each is removed through the
        // iterator, so the list ends empty without a ConcurrentModificationException.
        for (Iterator<Disposable> iterator = disposables.iterator(); iterator.hasNext(); ) {
            Disposable disposable = iterator.next();
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            iterator.remove();
        }
    }

    public <T extends BaseViewModel> BaseViewModel(ViewModelCreator<T> creator) {
        // An override of initFromBundle runs before subclass field initializers do.
        initFromBundle(creator.getBundle());

        creator.getLifecycleOwner().getLifecycle().addObserver(this);
    }

    public void initFromBundle(Bundle bundle) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
