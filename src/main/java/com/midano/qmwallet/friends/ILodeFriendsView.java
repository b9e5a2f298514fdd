/*
 * View-side contract that is handed a FriendDataBean once friend data is available.
 */
package com.midano.qmwallet.friends;

public interface ILodeFriendsView {
    public void getFriendData(FriendDataBean mFriendDataBean);
}
