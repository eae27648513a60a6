package com.dratavo.common_uses.mvp_base;

/**
 * The view side of a screen that a presenter drives: it shows and hides the loading indicator
 * while the presenter works.
 */
public interface MvpViewProvider {
    void showLoading();

    void dismissLoading();
}
