package com.dratavo.common_uses.mvp_base;

import com.dratavo.common_uses.DensityUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view and the subscriptions a presenter makes for it.
 */
public class BasePresenter<V> {

    protected V view;

    protected final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public void handleError(Throwable throwable) {
        DensityUtils.logError(throwable);
    }

    public void clearSubscriptions() {
        disposables.clear();
    }
}
