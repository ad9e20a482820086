package com.tormeria.chat.server.service;

import com.tormeria.chat.common.RongCloudMessageBean;

/**
 * @description： RongCloudMessageService
 */
public interface IApiRongCloudMessageService {
    /**
     * Stores one message record; the result is a boxed Boolean, so a caller that unboxes it must
     * handle null.
     */
    Boolean saveRongCloudMessage(RongCloudMessageBean rongCloudMessage);

    /**
     * 功能描述: 发送系统消息
     *
     * @param userId, toUserId, objectName, content
     * @return: java.lang.String
     */
    String sendSystemMessage(String userId, String[] toUserId, String objectName, String content);

    /**
     * 功能描述: 发送群通知
     *
     * @param: [fromUserId, toGroupIds, objectName, content, extra]
     * @return: java.lang.String
     */
    String sendGroupMessage(String fromUserId, String[] toGroupIds, String objectName, String content, String extra);
}
