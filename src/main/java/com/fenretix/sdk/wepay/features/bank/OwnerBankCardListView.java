/*
 * View contract for the bank card list; the presenter calls onShowPlaceholderView(true) when the
 * fetched card list is empty and false otherwise.
 */
package com.fenretix.sdk.wepay.features.bank;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface OwnerBankCardListView extends AbstractWbxMixinDelegateViewApi {
  void onShowPlaceholderView(boolean isShow);
}
