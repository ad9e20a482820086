/*
 * Thin service over the group-member mapper: each method forwards a single call and returns the
 * mapper's result, which is an affected-row count for writes. Nothing here validates input or
 * opens a transaction.
 */
package com.tormeria.chat.server.service.impl;

import com.tormeria.chat.common.RongCloudGroupMemberInfoEntity;
import com.tormeria.chat.server.dao.RongCloudGroupMemberInfoEntityMapper;
import com.tormeria.chat.server.service.IApiRongCloudGroupMemberInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiRongCloudGroupMemberInfoServiceImpl implements IApiRongCloudGroupMemberInfoService {

    @Autowired
    private RongCloudGroupMemberInfoEntityMapper rongCloudGroupMemberInfoEntityMapper;

    @Override
    public int saveRongCloudGroupMemberInfo(RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfo) {
        return rongCloudGroupMemberInfoEntityMapper.insertSelective(rongCloudGroupMemberInfo);
    }

    @Override
    public RongCloudGroupMemberInfoEntity getRongCloudGroupMemberInfo(Long id) {
        return rongCloudGroupMemberInfoEntityMapper.selectByPrimaryKey(id);
    }

    @Override
    public int updateRongCloudGroupMemberInfo(RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfo) {
        return rongCloudGroupMemberInfoEntityMapper.updateByPrimaryKeySelective(rongCloudGroupMemberInfo);
    }

    /**
     * Soft delete: an entity holding only the id and status -1 goes through the selective update,
     * so the row stays and the count is 0 when no row has that id.
     */
    @Override
    public int deleteRongCloudGroupMemberInfo(Long id) {
        RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfo = new RongCloudGroupMemberInfoEntity();
        rongCloudGroupMemberInfo.setId(id);
        rongCloudGroupMemberInfo.setStatus(-1);
        return rongCloudGroupMemberInfoEntityMapper.updateByPrimaryKeySelective(rongCloudGroupMemberInfo);
    }
}
