/*
 * MyBatis mapper for the rows linking group chats to their administrators, with insert, select,
 * update and delete by primary key only.
 */
package com.tormeria.chat.server.dao;

import com.tormeria.chat.common.RongCloudGroupPostRelationInfoEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 融云群聊管理员和群聊相关信息映射dao层
 */
@Mapper
public interface RongCloudGroupPostRelationInfoEntityMapper {

    int deleteByPrimaryKey(Long id);

    int insert(RongCloudGroupPostRelationInfoEntity record);

    int insertSelective(RongCloudGroupPostRelationInfoEntity record);

    RongCloudGroupPostRelationInfoEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(RongCloudGroupPostRelationInfoEntity record);

    int updateByPrimaryKey(RongCloudGroupPostRelationInfoEntity record);
}
