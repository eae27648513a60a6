package com.dratavo.common_uses.mvp_base;

/**
 * The presenter side of a screen: the view attaches itself when it is created and detaches when
 * it goes away, so the presenter never reaches a destroyed view.
 */
public interface MvpView {
    void attachView(MvpViewProvider view);

    void detachView();
}
