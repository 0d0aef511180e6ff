// Stand-in for Alibaba Cloud face verification's ZIMCallback (not served): receives the verification result.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
