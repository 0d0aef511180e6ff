package com.fenretix.sdk.wepay.features;

/**
 * Base of every view API that an AbstractWbxPresenter drives.
 */
public interface AbstractWbxViewApi {
}
