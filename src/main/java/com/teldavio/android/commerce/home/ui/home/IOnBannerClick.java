package com.teldavio.android.commerce.home.ui.home;

import com.teldavio.android.commerce.home.HomeBannerModel;

/** Told when a clickable home banner is tapped. */
public interface IOnBannerClick {
    void OnBannerClick(HomeBannerModel banner);
}
