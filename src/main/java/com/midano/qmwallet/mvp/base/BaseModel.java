package com.midano.qmwallet.mvp.base;

/**
 * Marker interface with no methods, extended by each contract's Model.
 */
public interface BaseModel {
}
