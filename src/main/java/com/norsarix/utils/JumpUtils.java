/*
 * Routes a navigation request by a type string to one of five destinations: in-app activities
 * opened by class name with an id extra, ARouter paths, a web page activity, or a third-party web
 * activity. The two toJump overloads share the same dispatch; the longer one also passes a title
 * to the web page for the link type. Unknown types show a toast instead of navigating.
 */
package com.norsarix.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 跳转页面二次封装工具类
 */
public class JumpUtils {

    /**
     * type must not be null, since switching on a null String throws; name is used only for link.
     */
    public static void toJump(Context context, String type, String value, String name, String shopId, String display) {
        switch (type) {
            case "catalog":
                toCatalog(context, value);
                break;
            case "goods":
                toGoods(context, value);
                break;
            case "custom":
                toCustom(context, value);
                break;
            case "link":
                toLink(value, name);
                break;
            case "thirdParty":
                toThirdParty(value, shopId);
                break;
            default:
                Toast.makeText(context, "Type类型错误", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Works like the other toJump, except that link opens the web page without a title.
     */
    public static void toJump(Context context, String type, String value, String shopId) {
        switch (type) {
            case "catalog":
                toCatalog(context, value);
                break;
            case "goods":
                toGoods(context, value);
                break;
            case "custom":
                toCustom(context, value);
                break;
            case "link":
                toLink(value);
                break;
            case "thirdParty":
                toThirdParty(value, shopId);
                break;
            default:
                Toast.makeText(context, "Type类型错误", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //分类页面
    private static void toCatalog(Context context, String id) {
        // 应用内简单的跳转
        ComponentName comp = new ComponentName(context,
                "com.norsarix.home.view.activity.Uni02ClassificationActivity");
        // The component is named by class string, so an activity with exactly that name must exist
        // in the context's package; the id extra carries the value.
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setComponent(comp);
        intent.setAction("android.intent.action.VIEW");
        context.startActivity(intent);
    }

    //跳转到商品详情
    private static void toGoods(Context context, String id) {
        // 应用内简单的跳转
        ComponentName comp = new ComponentName(context, "com.norsarix.home.view.activity.GoodsDetailsActivity");
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setComponent(comp);
        intent.setAction("android.intent.action.VIEW");
        context.startActivity(intent);
    }

    //跳转到内部页面h5
    private static void toCustom(Context context, String id) {
        Log.i("toCustom", "toCustom: " + id);
        String token = SharedPreferencesUtils.sharedPreferencesGetString("thirdToken", "");
        // Ids containing global_link open an external page carrying the saved thirdToken; other
        // ids go on to the ARouter branch.
        if (id.contains("global_link")){
            Uri content_url = null;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // Needs both the login flag and a non-empty token. The token travels as a query
            // parameter of an ACTION_VIEW intent, which the system hands to a browser or another
            // matching app.
            if (SaaSUtils.ISLOGIN && token != null && !token.isEmpty()) {
                content_url = Uri.parse("https://shop-api.example/api/settoken?token=" + token + "&source=saas_h5&url=http://mobile-site.example/v/fanli/#/");
                intent.setData(content_url);
                context.startActivity(intent);
            }else {
                //没有登陆情况下，跳转登陆页面
                ARouter.getInstance()
                        .build("/Login/VerifyLoginActivity")
                        .navigation();
            }
            // 日志中不输出带 token 的查询参数
            Log.i("toCustom", "toCustom: " + (content_url == null ? null : content_url.buildUpon().clearQuery().build()));
        }else {
            // Ids with neither global_link nor a slash do nothing.
            if (id.contains("/")) {
                ARouter.getInstance()
                        .build(id)
                        .navigation();
            }
        }
    }

    //打开带标题的网页链接
    private static void toLink(String id, String url) {
        // The second parameter goes into the name extra and the first into url, so callers pass
        // the link first and the title second.
        ARouter.getInstance()
                .build("/web/WebActivity")
                .withString("name", url)
                .withString("url", id)
                .navigation();
    }

    //跳转到新的链接
    private static void toLink(String url) {
        ARouter.getInstance()
                .build("/web/WebActivity")
                .withString("url", url)
                .navigation();
    }

    //跳转到第三方网页
    private static void toThirdParty(String id, String shopId) {
        // Passes the link and the shop id to the third-party page as the url and shopId extras.
        ARouter.getInstance()
                .build("/web/ThirdPartyWebActivity")
                .withString("url", id)
                .withString("shopId", shopId)
                .navigation();
    }
}
