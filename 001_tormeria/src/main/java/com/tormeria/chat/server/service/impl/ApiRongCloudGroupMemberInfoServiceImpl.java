package com.tormeria.chat.server.service.impl;

import com.tormeria.chat.common.RongCloudGroupMemberInfoEntity;
import com.tormeria.chat.server.dao.RongCloudGroupMemberInfoEntityMapper;
import com.tormeria.chat.server.service.IApiRongCloudGroupMemberInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Thin pass-through over the member mapper. Each write returns the affected row count.
 */
@Service
public class ApiRongCloudGroupMemberInfoServiceImpl implements IApiRongCloudGroupMemberInfoService {

    /**
     * The field shares its type's name, so the calls below go through this injected instance, not
     * static methods.
     */
    @Autowired
    private RongCloudGroupMemberInfoEntityMapper RongCloudGroupMemberInfoEntityMapper;

    @Override
    public int saveRongCloudGroupMemberInfo(RongCloudGroupMemberInfoEntity RongCloudGroupMemberInfo) {
        int i = RongCloudGroupMemberInfoEntityMapper.insertSelective(RongCloudGroupMemberInfo);
        return i;
    }

    @Override
    public RongCloudGroupMemberInfoEntity getRongCloudGroupMemberInfo(Long id) {
        RongCloudGroupMemberInfoEntity RongCloudGroupMemberInfo = RongCloudGroupMemberInfoEntityMapper.selectByPrimaryKey(id);
        return RongCloudGroupMemberInfo;
    }

    @Override
    public int updateRongCloudGroupMemberInfo(RongCloudGroupMemberInfoEntity RongCloudGroupMemberInfo) {
        int i = RongCloudGroupMemberInfoEntityMapper.updateByPrimaryKeySelective(RongCloudGroupMemberInfo);
        return i;
    }

    @Override
    public int deleteRongCloudGroupMemberInfo(Long id) {
        // Soft delete: the status is set to -1 by id, and the row stays.
        RongCloudGroupMemberInfoEntity RongCloudGroupMemberInfo = new RongCloudGroupMemberInfoEntity();
        RongCloudGroupMemberInfo.setId(id);
        RongCloudGroupMemberInfo.setStatus(-1);
        int i = RongCloudGroupMemberInfoEntityMapper.updateByPrimaryKeySelective(RongCloudGroupMemberInfo);
        return i;
    }
}
