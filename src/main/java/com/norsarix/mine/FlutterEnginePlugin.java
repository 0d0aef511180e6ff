/*
 * Starts two Flutter engines ahead of time, one per initial route, and caches them under fixed
 * IDs. It also links native code with their Dart side over two method channels. init must run
 * first, because every other method reads the static engine fields and throws NullPointerException
 * while they are null. The channel handlers answer Dart's token requests, adding userId on the
 * authentication channel, and open the native login screen on a relogin request. startActivity and
 * setToken call the other way, from native code into Dart, and only on the authentication channel.
 */
package com.norsarix.mine;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.utils.SharedPreferencesUtils;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterEnginePlugin {


    /*************************通讯方式*******************************/
    private static final String AUTHENTICATION_CHANNEL = "com.norsarix.authentication";

    /**
     * Channel names must equal the ones the Dart code uses, or calls on either side find no
     * handler.
     */
    private static final String WINESHOP_CHANNEL = "com.norsarix.wineshop";
    /*************************ROUTE*******************************/
    public static final String AUTHENTICATION_ROUTE = "authentication";
    /**
     * The route each engine opens with when its Dart entrypoint starts.
     */
    public static final String WINESHOP_ROUTE = "home";
    /*************************ENGINE_ID*******************************/
    public static final String AUTHENTICATION_ENGINE = "authentication_engine";
    /**
     * Keys under which FlutterEngineCache holds the prewarmed engines, so Flutter screens can
     * attach to them by ID.
     */
    public static final String WINESHOP_ENGINE = "wineshop_engine";
    /**
     * Set only by init, and null until it runs.
     */
    private static FlutterEngine authenticationEngine;
    private static FlutterEngine wineshopEngine;


    /*****************需要交互的方法******************/
    /**
     * 获取ｔｏｋｅｎ
     */
    private static final String GETTOKEN_METHOD = "gettoken_method";
    /**
     * 重新登录
     */
    private static final String RELOGIN_METHOD = "relogin_method";


    /**
     * 飞引擎生成
     * @param context
     */
    public static void init(Context context) {
        // setInitialRoute has to come before executeDartEntrypoint, because the route is read when
        // Dart starts.
        authenticationEngine = new FlutterEngine(context);
        authenticationEngine
                .getNavigationChannel()
                .setInitialRoute(AUTHENTICATION_ROUTE);
        authenticationEngine
                .getDartExecutor()
                .executeDartEntrypoint(
                        DartExecutor.DartEntrypoint.createDefault()
                );
        // The cache keeps the running engine reachable by ID for later screens.
        FlutterEngineCache
                .getInstance()
                .put(AUTHENTICATION_ENGINE, authenticationEngine);
        // The wineshop engine goes through the same steps, in the same order, with its own route
        // and cache key.
        wineshopEngine = new FlutterEngine(context);
        wineshopEngine
                .getNavigationChannel()
                .setInitialRoute(WINESHOP_ROUTE);
        wineshopEngine
                .getDartExecutor()
                .executeDartEntrypoint(
                        DartExecutor.DartEntrypoint.createDefault()
                );
        FlutterEngineCache
                .getInstance()
                .put(WINESHOP_ENGINE, wineshopEngine);


    }


    /**
     * 飞实现交互方法
     */
    public static void authenticationMethodChannel(Context context) {
        // Each call builds a new channel object on the same name and replaces any handler set
        // there before.
        new MethodChannel(authenticationEngine.getDartExecutor(), AUTHENTICATION_CHANNEL).setMethodCallHandler(
                (methodCall, result) -> {
                    String methodName = methodCall.method;
                    switch (methodName) {
                        case RELOGIN_METHOD:
                            // Opens login through ARouter and replies null at once, without
                            // waiting for the login result.
                            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                            result.success(null);
                            break;
                        case GETTOKEN_METHOD:
                            // Missing values come back to Dart as empty strings, not as errors.
                            String token = SharedPreferencesUtils.sharedPreferencesGetString("userToken", "");

                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("token", token);
                            map.put("userId", SharedPreferencesUtils.sharedPreferencesGetString("userId", ""));
                            Log.e("authenticationMetho", "authenticationMethodChannel: "+map.keySet() );
                            result.success(map);
                            break;
                        default:
                            // Any other method name is answered notImplemented, which reaches Dart
                            // as a MissingPluginException.
                            result.notImplemented();
                            break;
                    }
                }
        );
    }

    public static void wineshopMethodChannel() {
        new MethodChannel(wineshopEngine.getDartExecutor(), WINESHOP_CHANNEL).setMethodCallHandler(
                (methodCall, result) -> {
                    String methodName = methodCall.method;
                    switch (methodName) {
                        case RELOGIN_METHOD:
                            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                            result.success(null);
                            break;
                        case GETTOKEN_METHOD:
                            // Unlike the authentication channel, this reply carries only the
                            // token, with no userId.
                            String token = SharedPreferencesUtils.sharedPreferencesGetString("userToken", "");
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("token", token);
                            result.success(map);
                            break;
                        default:
                            result.notImplemented();
                            break;
                    }
                }
        );
    }

    public static void startActivity(String route) {
        // Sends the route to Dart as a map under the key route; no result callback is passed, so
        // no reply is awaited.
        MethodChannel methodChannel = new MethodChannel(authenticationEngine.getDartExecutor(), AUTHENTICATION_CHANNEL);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("route", route);
        methodChannel.invokeMethod("route", map);
    }

    public static void setToken(String token) {
        // Uses the gettoken_method name in the native-to-Dart direction, pushing a token rather
        // than answering a request for one.
        MethodChannel methodChannel = new MethodChannel(authenticationEngine.getDartExecutor(), AUTHENTICATION_CHANNEL);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", token);
        methodChannel.invokeMethod(GETTOKEN_METHOD,map);
    }


}
