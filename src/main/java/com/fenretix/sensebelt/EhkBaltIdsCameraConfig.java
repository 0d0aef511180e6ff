/*
 * Identity hooks that let a subclass adjust the CameraX preview and analysis builders before the
 * preview activity builds them.
 */
package com.fenretix.sensebelt;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

public class EhkBaltIdsCameraConfig {
    public Preview.Builder options(Preview.Builder builder) {
        return builder;
    }

    public ImageAnalysis.Builder options(ImageAnalysis.Builder builder) {
        return builder;
    }
}
