package com.tormeria.chat.server.service;

import com.tormeria.chat.common.RongCloudGroupMemberInfoEntity;

/**
 * @description： RongCloudGroupMemberInfoService
 */
public interface IApiRongCloudGroupMemberInfoService{

    /**
     * 功能描述: 保存群成员信息
     *
     * @param: [rongCloudGroupMemberInfo]
     * @return: int
     */
    int saveRongCloudGroupMemberInfo(RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfo);

    /**
     * 功能描述: 根据id获取群成员信息
     *
     * @param: [id]
     * @return: com.tormeria.chat.common.RongCloudGroupMemberInfoEntity
     */
    RongCloudGroupMemberInfoEntity getRongCloudGroupMemberInfo(Long id);

    /**
     * 功能描述: 跟新群成员信息
     *
     * @param: [rongCloudGroupMemberInfo]
     * @return: int
     */
    int updateRongCloudGroupMemberInfo(RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfo);

    /**
     * 功能描述: 删除群成员信息
     *
     * @param: [id]
     * @return: int
     */
    int deleteRongCloudGroupMemberInfo(Long id);
}
