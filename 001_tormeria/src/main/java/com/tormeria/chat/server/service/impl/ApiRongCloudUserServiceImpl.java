package com.tormeria.chat.server.service.impl;

import com.tormeria.chat.server.service.IApiRongCloudUserService;
import com.tormeria.chat.server.utils.RongCloudApi;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiRongCloudUserServiceImpl implements IApiRongCloudUserService {

    @Autowired
    private RongCloudApi rongCloudApi;

    /**
     * 注册融云用户并返回其token，融云返回失败时为null
     */
    @Override
    public String getRongCloudToken(String userId, String name, String portraitUri) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("userId", userId);
        params.put("name", name);
        params.put("portraitUri", portraitUri);
        return rongCloudApi.post("/user/getToken.json", params).getString("token");
    }
}
