package com.tormeria.chat.server.dao;

import com.tormeria.chat.common.UserFriendRelationEntity;
import com.tormeria.chat.common.vo.CommonFriendListVo;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 用户好友关系表-dao
 */
@Mapper
public interface UserFriendRelationEntityMapper {
    /**
     * 根据自增ID删除该条记录
     */
    int deleteByPrimaryKey(Integer id);

    /**
     * 插入记录
     */
    int insert(UserFriendRelationEntity record);

    /**
     * 插入选定字段
     */
    int insertSelective(UserFriendRelationEntity record);

    /**
     * 根据自增ID查询记录
     */
    UserFriendRelationEntity selectByPrimaryKey(Integer id);

    /**
     * 根据当前登录者用户id查询好友
     */
    List<UserFriendRelationEntity> selectByMainUserId(@Param("status")Integer status , @Param("loginUserId")Integer loginUserId);

    /**
     * 更新记录根据ID
     */
    int updateByPrimaryKeySelective(UserFriendRelationEntity record);

    /**
     * 更新所有字段
     */
    int updateByPrimaryKey(UserFriendRelationEntity record);

    /**
     * 根据登录者id和医生id删除好友
     */
    int deleteFriend(@Param("status")Integer status,@Param("loginUserId") Long loginUserId, @Param("doctorId")Long doctorId);

    /**
     * 根据登录者id和医生id判断是否为好友关系
     */
    UserFriendRelationEntity isFreind(@Param("status")Integer status,@Param("loginUserId") Long loginUserId, @Param("doctorId")Long doctorId);

    /**
     * 查询共同好友数量
     */
    Integer freindnum(@Param("status")Integer status,@Param("loginUserId") Long loginUserId, @Param("doctorId")Long doctorId);

    /**
     * 查询共同好友
     */
    Set<CommonFriendListVo> selectCommonFriend(@Param("status")Integer status,@Param("loginUserId") Long loginUserId);


}
