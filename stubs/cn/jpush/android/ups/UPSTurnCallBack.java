// Stand-in for JPush's UPSTurnCallBack (not served from a Maven registry): receives the result of turning push on or off.
package cn.jpush.android.ups;

public interface UPSTurnCallBack {
    void onResult(TokenResult result);
}
