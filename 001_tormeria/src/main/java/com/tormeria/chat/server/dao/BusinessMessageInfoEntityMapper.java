/*
 * MyBatis mapper for business message rows. It offers insert, select, update and delete by primary
 * key, plus a count of the messages under one businessId.
 */
package com.tormeria.chat.server.dao;

import com.tormeria.chat.common.BusinessMessageInfoEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 业务消息信息表dao层
 */
@Mapper
public interface BusinessMessageInfoEntityMapper {

    int deleteByPrimaryKey(Long id);

    int insert(BusinessMessageInfoEntity record);

    /**
     * The selective insert and updates differ from insert and updateByPrimaryKey only in their
     * names here; which columns they write is decided by the bound statements.
     */
    int insertSelective(BusinessMessageInfoEntity record);

    BusinessMessageInfoEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(BusinessMessageInfoEntity record);

    int updateByPrimaryKeyWithBLOBs(BusinessMessageInfoEntity record);

    int updateByPrimaryKey(BusinessMessageInfoEntity record);

    /**
     * 统计业务ID下面的消息条数
     */
    int countBusinessMessageInfoEntity(String businessId);
}
