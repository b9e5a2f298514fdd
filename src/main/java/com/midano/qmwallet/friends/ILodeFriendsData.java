/*
 * Contract for loading friend data for a PlaceBean and reporting the outcome through an
 * OnDataLoadListener.
 */
package com.midano.qmwallet.friends;

import com.midano.qmwallet.Other.model.OnDataLoadListener;
import com.midano.qmwallet.mine.model.PlaceBean;

public interface ILodeFriendsData {
 public void getData(PlaceBean mBean, OnDataLoadListener mDataLoadListener);
}
