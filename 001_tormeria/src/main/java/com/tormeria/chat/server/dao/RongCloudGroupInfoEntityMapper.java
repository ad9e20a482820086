/*
 * MyBatis mapper for group-chat info. Rows are read by primary key or by group uuid, listed by
 * status for one login user, and updated by primary key, by uuid (logo only) or by group id.
 */
package com.tormeria.chat.server.dao;

import com.tormeria.chat.common.RongCloudGroupInfoEntity;
import com.tormeria.chat.common.vo.GroupResVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 融云群聊信息dao层
 */
@Mapper
public interface RongCloudGroupInfoEntityMapper {

    int deleteByPrimaryKey(Long id);

    int insert(RongCloudGroupInfoEntity record);

    int insertSelective(RongCloudGroupInfoEntity record);

    RongCloudGroupInfoEntity selectByPrimaryKey(Long id);

    /**
     * Looks a group up by its string uuid rather than by its numeric primary key.
     */
    RongCloudGroupInfoEntity selectByGroupId(String uuid);

    int updateByPrimaryKeySelective(RongCloudGroupInfoEntity record);

    int updateByPrimaryKey(RongCloudGroupInfoEntity record);

    List<GroupResVo> getGroupList(@Param("status")int status , @Param("loginUserId")Long loginUserId);

    /**
     * Changes only the logo URL of the group with this uuid and returns the affected-row count.
     */
    int updateByUuid(@Param("groupUuid")String groupUuid , @Param("logoUrl") String logoUrl);

    int updateByGroupId(RongCloudGroupInfoEntity rongCloudGroupInfoEntity);
}
