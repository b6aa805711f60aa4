/*
 * A one-method contract: implementers redraw themselves whenever refreshView is called.
 */
package com.cydetia.view.main.callback;

/**
 * A view that can repaint itself from the current data and theme.
 */
public interface IRefreshView {

    public void refreshView();
}
