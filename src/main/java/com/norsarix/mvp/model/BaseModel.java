package com.norsarix.mvp.model;

import com.google.gson.Gson;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.retrofit.RetrofitManager;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseModel {

    protected ApiService apiService = RetrofitManager.getApiService();

    /**
     * The map is sent as a JSON body.
     */
    protected RequestBody createBody(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}
