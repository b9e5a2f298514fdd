package com.midano.qmwallet.friends;

/**
 * Declares an empty class; it has no fields, constructors or methods.
 */
public class FriendDataBean {
}
