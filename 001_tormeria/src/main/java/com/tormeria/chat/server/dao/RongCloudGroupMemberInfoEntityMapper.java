/*
 * MyBatis mapper for group members. Besides basic CRUD, it updates a row matched by user id and
 * group id, pages through a group's members by status, and fetches one member's row within a
 * group.
 */
package com.tormeria.chat.server.dao;

import com.tormeria.chat.common.RongCloudGroupMemberInfoEntity;
import com.tormeria.chat.common.vo.GroupMemberVo;
import com.github.pagehelper.Page;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 融云群聊成员信息表
 */
@Mapper
public interface RongCloudGroupMemberInfoEntityMapper {

    int deleteByPrimaryKey(Long id);

    int insert(RongCloudGroupMemberInfoEntity record);

    int insertSelective(RongCloudGroupMemberInfoEntity record);

    RongCloudGroupMemberInfoEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(RongCloudGroupMemberInfoEntity record);

    int updateByPrimaryKey(RongCloudGroupMemberInfoEntity record);

    int updateByUserIdAndGroupId(RongCloudGroupMemberInfoEntity record);

    /**
     * Returns a PageHelper Page, so paging applies when the caller starts PageHelper paging before
     * this call.
     */
    Page<GroupMemberVo>selectByGroupId(@Param("groupId")String groupId , @Param("status") int status);

    /**
     * Declared to return a single entity for the given user, group and status.
     */
    RongCloudGroupMemberInfoEntity selectByUserId(@Param("userId") Long userId , @Param("groupId")String groupId , @Param("status") int status);

}
