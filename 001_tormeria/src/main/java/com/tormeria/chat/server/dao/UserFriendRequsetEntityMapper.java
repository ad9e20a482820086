package com.tormeria.chat.server.dao;

import com.tormeria.chat.common.UserFriendRequsetEntity;
import com.tormeria.chat.common.UserRelationShipBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 用户申请信息-dao
 */
@Mapper
public interface UserFriendRequsetEntityMapper {
    /**
     * 根据自增ID删除该条申请信息
     */
    int deleteByPrimaryKey(Integer id);

    /**
     * 新增申请记录
     */
    int insert(UserFriendRequsetEntity record);

    /**
     * 新增申请记录选定字段
     */
    int insertSelective(UserFriendRequsetEntity record);

    /**
     * 根据自增ID查询详情
     */
    UserFriendRequsetEntity selectByPrimaryKey(Integer id);

    /**
     * 根据uuid查询申请信息
     */
    UserFriendRequsetEntity selectByUuid(@Param("uuid") String uuid);

    /**
     * 根据申请人和接收人查询申请信息
     */
    UserFriendRequsetEntity selectByApplicantIdAndRecipientId(@Param("loginUserId") Integer loginUserId , @Param("toUserId")Integer toUserId
            , @Param("friend")int friend , @Param("waitconfirm")int waitconfirm);

    /**
     * 根据申请人ID查询
     */
    List<UserRelationShipBean> selectByApplicantId(@Param("loginUserId")Integer loginUserId  , @Param("friend")int friend , @Param("waitconfirm")int waitconfirm);

    /**
     * 根据自增ID更新记录
     */
    int updateByPrimaryKeySelective(UserFriendRequsetEntity record);

    /**
     * 根据自增ID更新记录全部字段
     */
    int updateByPrimaryKey(UserFriendRequsetEntity record);

    /**
     * 根据uuid更新申请好友信息
     */
    int updateByUuid(UserFriendRequsetEntity userFriendRequsetEntity);

    /**
     * 根据申请人和接收人删除
     */
    int deleteFriend(@Param("status")int status,@Param("loginUserId") Long loginUserId, @Param("toUserId")Long toUserId);
}
