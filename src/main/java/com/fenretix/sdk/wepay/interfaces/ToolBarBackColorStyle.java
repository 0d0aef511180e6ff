package com.fenretix.sdk.wepay.interfaces;

import com.fenretix.sdk.wepay.R;

/**
 * Colour of the toolbar's back arrow: picked from the toolbar background (AUTO), black or white.
 */
public enum ToolBarBackColorStyle {
    AUTO(R.drawable.wbx_sdk_icon_back_0x333333),
    BLACK(R.drawable.wbx_sdk_icon_back_0x333333),
    WHITE(R.drawable.wbx_sdk_icon_back_0xffffff);

    private final int indicatorIcon;

    ToolBarBackColorStyle(int indicatorIcon) {
        this.indicatorIcon = indicatorIcon;
    }

    public int getIndicatorIcon() {
        return indicatorIcon;
    }
}
