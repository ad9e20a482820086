package com.tormeria.chat.server.service;

import com.tormeria.chat.common.vo.RongCloudUserIdVo;

import java.util.List;

/**
 * @description： RongCloudGroupService
 */
public interface IApiRongCloudGroupService {


    /**
     * 功能描述: 创建群组
     *
     * @param: [groupId, groupName, rongCloudUserIdVoList]
     * @return: java.lang.String
     */
    String createRongCloudGroup(String groupId, String groupName, List<RongCloudUserIdVo> rongCloudUserIdVoList);

    /**
     * 功能描述: 群组成员入群
     *
     * @param: [groupId, groupName, rongCloudUserIdVoList]
     * @return: java.lang.String
     */
    String joinRongCloudGroup(String groupId, String groupName, List<RongCloudUserIdVo> rongCloudUserIdVoList);

    /**
     * 功能描述: 成员退出群
     *
     * @param: [groupId, rongCloudUserId]
     * @return: java.lang.String
     */
    String quitRongCloudGroup(String groupId, String rongCloudUserId);

    /**
     * 功能描述: 解散群
     *
     * @param: [groupId, rongCloudUserId]
     * @return: java.lang.String
     */
    String dismissRongCloudGroup(String groupId, String rongCloudUserId);

    /**
     * 功能描述: 修改群名称
     *
     * @param: [teamUuid, name]
     * @return: java.lang.String
     */
    String updateRongCloudGroup(String teamUuid, String name);


    /**
     * 功能描述: 查询群组信息
     *
     * @param: [teamUuid]
     * @return: java.lang.String
     */
    String getRongCloudGroup(String teamUuid);
}
