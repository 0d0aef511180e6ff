package com.fenretix.sdk.wepay.kernel.biz;
