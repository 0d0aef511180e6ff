/*
 * Handles WeChat SDK callbacks for the app. On creation, if the shared SaaSUtils payment flag is
 * set, it clears the flag and opens an order screen chosen from the shared order type, order
 * number and third-party URL. It then gives the launch intent to the WeChat API, which passes the
 * parsed response to onResp, and closes at once. onResp shows the mini-program's returned data and
 * a toast for each known result code.
 */
package com.fenlarex.xcjd.wxapi;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.view.activity.UserOrderActivity;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenlarex.xcjd.R;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        if (SaaSUtils.IS_PAY) {
            // The flag is cleared before routing, so a later WeChat callback that opens this
            // activity does not route to an order screen again.
            SaaSUtils.IS_PAY = false;
            if (SaaSUtils.ORDER_TYPE == 1) {
                ARouter.getInstance().build("/mine/OmyoOrderDetailActivity")
                        .withBoolean("forPay", true)
                        .withString("orderNo", SaaSUtils.ORDER_NO)
                        .navigation();
            } else if (SaaSUtils.ORDER_TYPE == 2) {
                Intent intent = new Intent(this, UserOrderActivity.class);
                // Passes 1 as the "arguments" extra to the order list; the fallback branch below
                // sends no extra.
                intent.putExtra("arguments", 1);
                startActivity(intent);
            } else if (SaaSUtils.THIRD_PARTY_URL != null && !SaaSUtils.THIRD_PARTY_URL.isEmpty()) {
                ARouter.getInstance().build("/web/ThirdPartyWebActivity")
                        .withString("url", SaaSUtils.THIRD_PARTY_URL)
                        .withString("shopId", SaaSUtils.THIRD_MERCHANT_ID)
                        .withString("ordNo", SaaSUtils.ORDER_NO)
                        .navigation();
            } else {
                ComponentName comp = new ComponentName(this, "com.norsarix.mine.view.activity.UserOrderActivity");
                Intent intent = new Intent();
                intent.setComponent(comp);
                intent.setAction("android.intent.action.VIEW");
                startActivity(intent);
            }
        }
        // Runs whether or not a payment was routed, so the WeChat result is always delivered
        // before finish closes the activity.
        WXAPIFactory.createWXAPI(this, SaaSUtils.WX_APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 19: response to launching a mini program
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast relies on the type check above; extMsg holds the data that the mini program
            // passed back.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg;
            Toast.makeText(this, extraData, Toast.LENGTH_SHORT).show();
        }
        // Runs for every response type, including mini-program launches; any code not listed here
        // shows no toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.makeToast(this, "分享失败，认证被否决");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                ToastUtils.makeToast(this, "发送失败");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                ToastUtils.makeToast(this, "不支持错误");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtils.makeToast(this, "分享失败");
                break;
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.makeToast(this, "分享成功");
                break;
        }
    }
}
