package com.dratavo.common_uses.mvp_base;

/**
 * A screen that a presenter drives.
 */
public interface BaseView {
}
