package com.midano.qmwallet.mvp.base;

import android.content.Context;

/**
 * Holds a presenter's context, view and model. setVM must be called before any subclass method
 * uses them; until then they are null.
 */
public abstract class BasePresenter<V, M> {
    protected Context mContext;
    protected V mView;
    protected M mModel;

    public void setVM(Context context, V view, M model) {
        this.mContext = context;
        this.mView = view;
        this.mModel = model;
    }
}
