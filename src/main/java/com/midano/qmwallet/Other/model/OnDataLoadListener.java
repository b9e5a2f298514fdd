/*
 * Empty interface that declares no methods for implementers to provide.
 */
package com.midano.qmwallet.Other.model;

public interface OnDataLoadListener {
}
