package com.tormeria.chat.server.service;

import com.tormeria.chat.common.RongCloudGroupInfoEntity;
import com.tormeria.chat.common.vo.GroupMemberVo;
import com.tormeria.chat.common.vo.GroupResVo;
import com.tormeria.chat.common.vo.RongCloudUserIdVo;

import java.util.List;
import java.util.Map;

/**
 * @description： RongCloudGroupInfoService
 */
public interface IApiRongCloudGroupInfoService{


    /**
     * 功能描述: 群组表信息插入
     *
     * @param: [loginUserId, loginUserType, groupType, orderType, name, rongCloudUserIdVoList, teamUuid]
     * @return: java.lang.Boolean
     */
    Boolean saveRongCloudGroupInfo(String loginUserId, Integer loginUserType, Integer groupType, Integer orderType, String name, List<RongCloudUserIdVo> rongCloudUserIdVoList, String teamUuid);

    /**
     * 功能描述: 群成员信息插入
     *
     * @param: [groupType, rongCloudUserIdVoList, teamUuid]
     * @return: java.lang.Boolean
     */
    Boolean joinRongCloudGroupInfo(Integer groupType, List<RongCloudUserIdVo> rongCloudUserIdVoList, String teamUuid);

    /**
     * 功能描述: 群成员退群
     *
     * @param: [groupId, rongCloudUserIdVoList]
     * @return: java.lang.Boolean
     */
    Boolean quitRongCloudGroupInfo(String groupId, List<RongCloudUserIdVo> rongCloudUserIdVoList);

    /**
     * 功能描述: 解散群
     *
     * @param: [groupId]
     * @return: java.lang.Boolean
     */
    Boolean dismissRongCloudGroupInfo(String groupId);

    /**
     * 功能描述: 分页获取群成员列表
     *
     * @param: [groupId, doctorId, page, size]
     * @return: java.util.Map<java.lang.String, java.lang.Object>
     */
    Map<String,Object> getGroupMember(String groupId,Long doctorId, int page, int size);

    /**
     * 功能描述: 获取群成员列表
     *
     * @param: [groupId]
     * @return: java.util.List<com.tormeria.chat.common.vo.GroupMemberVo>
     */
    List<GroupMemberVo> getGroupMember(String groupId);

    /**
     * 功能描述: 根据groupId获取的群信息
     *
     * @param: [groupId]
     * @return: com.tormeria.chat.common.RongCloudGroupInfoEntity
     */
    RongCloudGroupInfoEntity getRongCloudGroupInfo(String groupId);

    /**
     * 功能描述: 根据主键变更群信息
     *
     * @param: [rongCloudGroupInfo]
     * @return: int
     */
    int updateRongCloudGroupInfo(RongCloudGroupInfoEntity rongCloudGroupInfo);

    /**
     * 功能描述: 根据groupId变更群信息
     *
     * @param: [rongCloudGroupInfo]
     * @return: int
     */
    int updateByGroupId(RongCloudGroupInfoEntity rongCloudGroupInfo);

    /**
     * 功能描述: 删除群组信息
     *
     * @param: [id]
     * @return: int
     */
    int deleteRongCloudGroupInfo(Long id);

    /**
     * 功能描述: 获取群组列表
     *
     * @param: [doctorId]
     * @return: java.util.List<com.tormeria.chat.common.vo.GroupResVo>
     */
    List<GroupResVo>  getGroupList(Long doctorId);
}
