/*
 * Builds WeChat share requests and sends them through the Tencent open SDK. Each public method
 * creates an IWXAPI for the given app id and wraps its content (a picture, a mini program or a web
 * page) in a WXMediaMessage with a PNG thumbnail. It then builds a SendMessageToWX.Req tagged with
 * a timestamped transaction and sends it. Mini programs always go to a chat session, web pages
 * always go to the timeline, and pictures go to whatever scene the caller passes. The eagerly
 * created singleton is the only shared state.
 */
package com.norsarix.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享到微信
 */

public class ShareUtils {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static ShareUtils mInstance = new ShareUtils();

    public static ShareUtils getInstance() {
        return mInstance;
    }

    /**
     * Side length in pixels of the square thumbnail made for picture shares; the source is
     * stretched to 120 x 120 whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 120;

    /**
     * @param bitmap 分享的图片
     * @param scene  分享方式
     * @param APPID  appid
     */
    public void sharePicture(Context context, Bitmap bitmap, int scene, String APPID) {
        // A new API handle is made on every share call; none is cached between calls.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APPID);
        //初始化一个WXImageObject对象
        WXImageObject imageObject = new WXImageObject(bitmap);

        //初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        //设置缩略图
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        // The caller's bitmap is recycled here, after the scaled thumbnail has been made from it,
        // so the caller must not draw or reuse that bitmap once it has been shared.
        bitmap.recycle();
        // The thumbnail is encoded as PNG through bmpToByteArray.
        msg.thumbData = bmpToByteArray(thumbBitmap);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");//transaction字段用于唯一标识一个请求
        req.message = msg;
        //WXSceneSession为发送给朋友;WXSceneTimeline为发送给朋友圈;WXSceneFavorite为微信收藏
        req.scene = scene;

//调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * @param context      上下文
     * @param appId        appid
     * @param userName     小程序原始id
     * @param path         小程序页面路径
     * @param title        小程序页标题
     * @param desc         小程序描述
     * @param thumbBmp     小程序缩略图
     */
    public void shareMiniProgram(Context context, String appId, String userName, String path, String title,
                                 String desc, Bitmap thumbBmp) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = path; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = desc;               // 小程序消息desc
        msg.thumbData = bmpToByteArray(thumbBmp);    // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction takes the form "miniProgram" followed by the current milliseconds, for
        // example "miniProgram1234".
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // The scene is fixed to a chat session, whatever the caller wants.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话
        api.sendReq(req);
    }

    /**
     * @param context   上下文
     * @param appId     appid
     * @param path      H5页面路径
     * @param title     H5页标题
     * @param desc      H5描述
     * @param thumbBmp  H5缩略图
     */
    public void shareH5(Context context, String appId, String path, String title,
                                 String desc, Bitmap thumbBmp) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        //初始化WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = path;
//用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;                    // 网页标题
        msg.description = desc;               // 网页描述
        msg.thumbData = bmpToByteArray(thumbBmp);    // 网页封面

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Web pages are always sent to the timeline scene; this method has no scene parameter.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
//调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * Encodes the whole bitmap as PNG; PNG is lossless, so the quality value of 100 has no effect
     * on the output.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    /**
     * Adds the current time in milliseconds to the type, so "img" at 1234 ms gives "img1234". A
     * null type gives just "1234". Two calls within the same millisecond produce the same string.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
