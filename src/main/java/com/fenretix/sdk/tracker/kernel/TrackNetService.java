package com.fenretix.sdk.tracker.kernel;

import com.fenretix.sdk.tracker.base.domain.entity.ConfigEntity;
import com.fenretix.sdk.tracker.base.domain.entity.ReportEntity;
import com.fenretix.volley.oio.Call;
import com.fenretix.volley.oio.http.Body;
import com.fenretix.volley.oio.http.MediaType;
import com.fenretix.volley.oio.http.POST;

import java.util.HashMap;

/**
 * The tracker's calls to the wallet server.
 */
public interface TrackNetService {

    /**
     * 上传埋点 {isEncryption, logs: JSON text of the points}
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/track/report")
    Call<ReportEntity> report(@Body HashMap<String, Object> data);

    /**
     * 埋点上传配置
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/track/config")
    Call<ConfigEntity> config(@Body HashMap<String, Object> data);
}
