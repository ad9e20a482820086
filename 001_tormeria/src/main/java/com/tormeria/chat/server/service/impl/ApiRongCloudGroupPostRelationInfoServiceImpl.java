package com.tormeria.chat.server.service.impl;

import com.tormeria.chat.common.RongCloudGroupPostRelationInfoEntity;
import com.tormeria.chat.server.dao.RongCloudGroupPostRelationInfoEntityMapper;
import com.tormeria.chat.server.service.IApiRongCloudGroupPostRelationInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Thin pass-through over the post relation mapper. Each write returns the affected row count, so 0
 * means no row matched or was written.
 */
@Service
public class ApiRongCloudGroupPostRelationInfoServiceImpl implements IApiRongCloudGroupPostRelationInfoService {

    /**
     * The field shares its type's name, so the calls below use this injected instance, not static
     * methods.
     */
    @Autowired
    private RongCloudGroupPostRelationInfoEntityMapper RongCloudGroupPostRelationInfoEntityMapper;

    @Override
    public int saveRongCloudGroupPostRelationInfo(RongCloudGroupPostRelationInfoEntity RongCloudGroupPostRelationInfo) {
        int i = RongCloudGroupPostRelationInfoEntityMapper.insertSelective(RongCloudGroupPostRelationInfo);
        return i;
    }

    @Override
    public RongCloudGroupPostRelationInfoEntity getRongCloudGroupPostRelationInfo(Long id) {
        RongCloudGroupPostRelationInfoEntity RongCloudGroupPostRelationInfo = RongCloudGroupPostRelationInfoEntityMapper.selectByPrimaryKey(id);
        return RongCloudGroupPostRelationInfo;
    }

    @Override
    public int updateRongCloudGroupPostRelationInfo(RongCloudGroupPostRelationInfoEntity RongCloudGroupPostRelationInfo) {
        int i = RongCloudGroupPostRelationInfoEntityMapper.updateByPrimaryKeySelective(RongCloudGroupPostRelationInfo);
        return i;
    }

    @Override
    public int deleteRongCloudGroupPostRelationInfo(Long id) {
        // Soft delete: only id and status -1 are set, so the selective update leaves other columns
        // unchanged.
        RongCloudGroupPostRelationInfoEntity RongCloudGroupPostRelationInfo = new RongCloudGroupPostRelationInfoEntity();
        RongCloudGroupPostRelationInfo.setId(id);
        RongCloudGroupPostRelationInfo.setStatus(-1);
        int i = RongCloudGroupPostRelationInfoEntityMapper.updateByPrimaryKeySelective(RongCloudGroupPostRelationInfo);
        return i;
    }
}
