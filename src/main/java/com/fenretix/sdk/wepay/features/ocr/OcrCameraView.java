/*
 * View contract the camera presenter uses to enable or disable the camera preview and to switch
 * between its first and next content.
 */
package com.fenretix.sdk.wepay.features.ocr;

import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface OcrCameraView extends OcrBasicView {

    /**
     * 结束使用相机
     **/
    void setDisableForCameraPreview();

    /**
     * 显示相机下一页内容
     **/
    void setDisplayNextLayout();

    /**
     * 显示相机首页内容
     **/
    void setDisplayRootLayout();

    /**
     * 启用相机
     **/
    void setEnableForCameraPreview();

}
