package com.tormeria.chat.server.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.chat.common.BusinessMessageInfoEntity;
import com.tormeria.chat.common.RongCloudMessageBean;
import com.tormeria.chat.server.dao.BusinessMessageInfoEntityMapper;
import com.tormeria.chat.server.service.IApiRongCloudMessageService;
import com.tormeria.chat.server.utils.RongCloudApi;
import com.tormeria.chat.server.utils.StringUtil;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiRongCloudMessageServiceImpl implements IApiRongCloudMessageService {

    @Autowired
    private BusinessMessageInfoEntityMapper businessMessageInfoEntityMapper;

    @Autowired
    private RongCloudApi rongCloudApi;

    /**
     * 保存融云路由过来的消息，业务id为消息的目标（用户或群组）id
     */
    @Override
    public Boolean saveRongCloudMessage(RongCloudMessageBean rongCloudMessage) {
        BusinessMessageInfoEntity entity = new BusinessMessageInfoEntity();
        entity.setBusinessId(rongCloudMessage.getToUserId());
        entity.setFromUserId(rongCloudMessage.getFromUserId());
        entity.setToUserId(rongCloudMessage.getToUserId());
        entity.setObjectName(rongCloudMessage.getObjectName());
        entity.setChannelType(rongCloudMessage.getChannelType());
        entity.setMsgUid(rongCloudMessage.getMsgUID());
        if (StringUtil.isNotEmpty(rongCloudMessage.getMsgTimestamp())) {
            entity.setMsgTimestamp(Long.valueOf(rongCloudMessage.getMsgTimestamp()));
        }
        entity.setContent(rongCloudMessage.getContent());
        entity.setStatus(1);
        entity.setCreateTime(new Date());
        return businessMessageInfoEntityMapper.insert(entity) > 0;
    }

    @Override
    public String sendSystemMessage(String userId, String[] toUserId, String objectName, String content) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("fromUserId", userId);
        params.put("toUserId", toUserId);
        params.put("objectName", objectName);
        params.put("content", content);
        return rongCloudApi.post("/message/system/publish.json", params).getString("code");
    }

    /**
     * The content goes to RongCloud with the extra beside it.
     */
    @Override
    public String sendGroupMessage(String fromUserId, String[] toGroupIds, String objectName, String content, String extra) {
        JSONObject message = new JSONObject();
        message.put("content", content);
        message.put("extra", extra);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("fromUserId", fromUserId);
        params.put("toGroupId", toGroupIds);
        params.put("objectName", objectName);
        params.put("content", message.toJSONString());
        return rongCloudApi.post("/message/group/publish.json", params).getString("code");
    }
}
