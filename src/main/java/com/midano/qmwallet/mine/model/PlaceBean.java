package com.midano.qmwallet.mine.model;

/**
 * Declares an empty class; it has no fields, constructors or methods.
 */
public class PlaceBean {
}
