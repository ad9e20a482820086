package com.tormeria.chat.server.service.impl;

import com.tormeria.chat.common.vo.RongCloudUserIdVo;
import com.tormeria.chat.server.service.IApiRongCloudGroupService;
import com.tormeria.chat.server.utils.RongCloudApi;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 融云群组接口；每个方法返回融云的返回码，成功为"200"
 */
@Service
public class ApiRongCloudGroupServiceImpl implements IApiRongCloudGroupService {

    @Autowired
    private RongCloudApi rongCloudApi;

    @Override
    public String createRongCloudGroup(String groupId, String groupName, List<RongCloudUserIdVo> rongCloudUserIdVoList) {
        return call("/group/create.json", groupId, groupName, rongCloudIds(rongCloudUserIdVoList));
    }

    @Override
    public String joinRongCloudGroup(String groupId, String groupName, List<RongCloudUserIdVo> rongCloudUserIdVoList) {
        return call("/group/join.json", groupId, groupName, rongCloudIds(rongCloudUserIdVoList));
    }

    @Override
    public String quitRongCloudGroup(String groupId, String rongCloudUserId) {
        return call("/group/quit.json", groupId, null, rongCloudUserId);
    }

    @Override
    public String dismissRongCloudGroup(String groupId, String rongCloudUserId) {
        return call("/group/dismiss.json", groupId, null, rongCloudUserId);
    }

    @Override
    public String updateRongCloudGroup(String teamUuid, String name) {
        return call("/group/refresh.json", teamUuid, name, null);
    }

    @Override
    public String getRongCloudGroup(String teamUuid) {
        return call("/group/user/query.json", teamUuid, null, null);
    }

    private static List<String> rongCloudIds(List<RongCloudUserIdVo> rongCloudUserIdVoList) {
        return rongCloudUserIdVoList == null ? null
                : rongCloudUserIdVoList.stream().map(RongCloudUserIdVo::getRongCloudId).collect(Collectors.toList());
    }

    private String call(String method, String groupId, String groupName, Object userIds) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("userId", userIds);
        params.put("groupId", groupId);
        params.put("groupName", groupName);
        return rongCloudApi.post(method, params).getString("code");
    }
}
