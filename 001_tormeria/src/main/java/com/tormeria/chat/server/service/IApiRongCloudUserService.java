package com.tormeria.chat.server.service;

/**
 * @description： RongCloudUserService
 */
public interface IApiRongCloudUserService {
    /**
     * 功能描述: 注册获取token
     *
     * @param: [userId, name, portraitUri]
     * @return: java.lang.String
     */
    String getRongCloudToken(String userId, String name, String portraitUri);
}
