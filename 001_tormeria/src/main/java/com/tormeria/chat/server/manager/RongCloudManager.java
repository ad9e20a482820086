package com.tormeria.chat.server.manager;

import com.tormeria.chat.common.RongCloudMessageBean;
import com.tormeria.chat.server.service.IApiRongCloudMessageService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 融云消息路由：接收融云推送过来的消息并保存
 */
@Component
public class RongCloudManager {

    @Autowired
    private IApiRongCloudMessageService iApiRongCloudMessageService;

    public boolean receiveMessage(HttpServletRequest request) {
        RongCloudMessageBean message = new RongCloudMessageBean();
        message.setFromUserId(request.getParameter("fromUserId"));
        message.setToUserId(request.getParameter("toUserId"));
        message.setObjectName(request.getParameter("objectName"));
        message.setContent(request.getParameter("content"));
        message.setChannelType(request.getParameter("channelType"));
        message.setMsgTimestamp(request.getParameter("msgTimestamp"));
        message.setMsgUID(request.getParameter("msgUID"));
        return Boolean.TRUE.equals(iApiRongCloudMessageService.saveRongCloudMessage(message));
    }
}
