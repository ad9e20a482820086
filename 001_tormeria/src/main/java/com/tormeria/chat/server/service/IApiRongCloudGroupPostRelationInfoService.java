package com.tormeria.chat.server.service;

import com.tormeria.chat.common.RongCloudGroupPostRelationInfoEntity;

/**
 * @description： RongCloudGroupPostRelationInfoService
 */
public interface IApiRongCloudGroupPostRelationInfoService {

    /**
     * 功能描述: 保存群信息
     *
     * @param: [rongCloudGroupPostRelationInfo]
     * @return: int
     */
    int saveRongCloudGroupPostRelationInfo(RongCloudGroupPostRelationInfoEntity rongCloudGroupPostRelationInfo);

    /**
     * 功能描述: 根据id获取群信息
     *
     * @param: [id]
     * @return: com.tormeria.chat.common.RongCloudGroupPostRelationInfoEntity
     */
    RongCloudGroupPostRelationInfoEntity getRongCloudGroupPostRelationInfo(Long id);

    /**
     * 功能描述: 跟新群信息
     *
     * @param: [rongCloudGroupPostRelationInfo]
     * @return: int
     */
    int updateRongCloudGroupPostRelationInfo(RongCloudGroupPostRelationInfoEntity rongCloudGroupPostRelationInfo);

    /**
     * 功能描述: 删除群信息
     *
     * @param: [id]
     * @return: int
     */
    int deleteRongCloudGroupPostRelationInfo(Long id);
}
