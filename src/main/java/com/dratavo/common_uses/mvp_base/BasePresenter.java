package com.dratavo.common_uses.mvp_base;

import com.dratavo.common_uses.DensityUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view and the subscriptions a presenter makes for it.
 */
public class BasePresenter<V> implements MvpView {

    protected V view;

    protected final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The view must be the one this presenter drives (a V).
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attachView(MvpViewProvider view) {
        this.view = (V) view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    protected V view() {
        return view;
    }

    /**
     * The same set as disposables.
     */
    protected CompositeDisposable getCompositeDisposable() {
        return disposables;
    }

    public void handleError(Throwable throwable) {
        DensityUtils.logError(throwable);
    }

    public void clearSubscriptions() {
        disposables.clear();
    }
}
