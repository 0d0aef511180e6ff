/*
 * View contract driven by the setup-password presenter: failure and reset hooks, the weak-password
 * hint, the agreement checkbox and text, and a flag that decides whether agreement handling runs
 * at all.
 */
package com.fenretix.sdk.wepay.features.password;

import com.fenretix.sdk.wepay.domain.bean.AgreementBean;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

import java.util.List;

@ViewAPI
public interface SetupPwdView extends AbstractWbxMixinDelegateViewApi {
  /**
   * Request code the presenter uses when it starts agreement pages.
   */
  int AGREEMENT_REQUEST_CODE = 1231;

  /**
   * 设置密码错误
   */
  void onTipUi();

  /**
   * 重置ui
   */
  void resetUi ();

  /**
   * 弱密码检查失败提示
   * @param message 错误提示
   */
  void onFailureCheckWeakPassword (String message);

  /**
   * 设置协议勾选框状态
   * @param checked 状态
   */
  void setAgreementCheckboxChecked(boolean checked);

  /**
   * 设置协议富文本
   * @param agreementList 协议列表
   */
  void setAgreementRichText(List<AgreementBean> agreementList);

  /**
   * 判断是否启用协议勾选
   */
  boolean isEnableAgreement();

}
