// Stand-in for JPush's UPS TokenResult (not served from a Maven registry): the result code of a push on/off request.
package cn.jpush.android.ups;

public class TokenResult {

    private final int returnCode;

    TokenResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
