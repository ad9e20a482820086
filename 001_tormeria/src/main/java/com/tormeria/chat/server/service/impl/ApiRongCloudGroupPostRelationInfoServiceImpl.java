/*
 * Forwards save, read, update and delete for group-post relation rows to one mapper and returns
 * its row counts or the loaded entity unchanged; no checks or transactions are added here.
 */
package com.tormeria.chat.server.service.impl;

import com.tormeria.chat.common.RongCloudGroupPostRelationInfoEntity;
import com.tormeria.chat.server.dao.RongCloudGroupPostRelationInfoEntityMapper;
import com.tormeria.chat.server.service.IApiRongCloudGroupPostRelationInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiRongCloudGroupPostRelationInfoServiceImpl implements IApiRongCloudGroupPostRelationInfoService {

    @Autowired
    private RongCloudGroupPostRelationInfoEntityMapper rongCloudGroupPostRelationInfoEntityMapper;

    @Override
    public int saveRongCloudGroupPostRelationInfo(RongCloudGroupPostRelationInfoEntity rongCloudGroupPostRelationInfo) {
        return rongCloudGroupPostRelationInfoEntityMapper.insertSelective(rongCloudGroupPostRelationInfo);
    }

    @Override
    public RongCloudGroupPostRelationInfoEntity getRongCloudGroupPostRelationInfo(Long id) {
        // Looks up by primary key, and the mapper's result is passed back as is, including when no
        // row matches.
        return rongCloudGroupPostRelationInfoEntityMapper.selectByPrimaryKey(id);
    }

    @Override
    public int updateRongCloudGroupPostRelationInfo(RongCloudGroupPostRelationInfoEntity rongCloudGroupPostRelationInfo) {
        return rongCloudGroupPostRelationInfoEntityMapper.updateByPrimaryKeySelective(rongCloudGroupPostRelationInfo);
    }

    /**
     * Instead of removing the row, this sets status -1 through a selective update keyed by id, so
     * only the status is written and the record can still be read back by id.
     */
    @Override
    public int deleteRongCloudGroupPostRelationInfo(Long id) {
        RongCloudGroupPostRelationInfoEntity rongCloudGroupPostRelationInfo = new RongCloudGroupPostRelationInfoEntity();
        rongCloudGroupPostRelationInfo.setId(id);
        rongCloudGroupPostRelationInfo.setStatus(-1);
        return rongCloudGroupPostRelationInfoEntityMapper.updateByPrimaryKeySelective(rongCloudGroupPostRelationInfo);
    }
}
