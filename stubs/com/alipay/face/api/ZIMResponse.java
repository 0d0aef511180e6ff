// Stand-in for Alibaba Cloud face verification's ZIMResponse (not served): the verification result code (1000 = passed).
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
}
