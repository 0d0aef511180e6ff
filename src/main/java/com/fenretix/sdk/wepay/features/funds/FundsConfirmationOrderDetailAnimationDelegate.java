package com.fenretix.sdk.wepay.features.funds;

import android.animation.AnimatorListenerAdapter;

/**
 * 类描述: 资金确认交易报文动画委托接口
 */
public interface FundsConfirmationOrderDetailAnimationDelegate {

  /**
   * 设置presenter
   */
  void setFundsConfirmationPresenter(FundsConfirmationPresenter presenter);

  /**
   * 初始化支付底部面板动画
   */
  void initializePaymentBottomSheetAnimation();

  /**
   * 键盘动画之后回调
   */
  void onPostKeyboardAnimation();

  /**
   * 开始动画隐藏面板
   */
  void startFadeOutAnimator(boolean isAlphaAnimation,
                            final AnimatorListenerAdapter listener);

  /**
   * 开始动画显示面板
   */
  void startFadeInAnimator(final AnimatorListenerAdapter listener);

  /**
   * 是否显示资金确认界面
   *
   * @return true表示已显示，false表示未显示
   */
  boolean isShowLayout();
}
