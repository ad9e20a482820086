package com.tormeria.chat.server.service;

import com.tormeria.chat.common.UserFriendRelationEntity;
import com.tormeria.chat.common.UserRelationShipBean;
import com.tormeria.chat.common.vo.CommonFriendListVo;

import java.util.List;
import java.util.Set;

/**
 * @description：用户好友关系service
 */
public interface IApiUserRelationShipService {


    /**
     * 功能描述:添加好友信息
     * @param: [loginUserId, loginUserType, loginUserFrom, toUserId, toUserType, toUserFrom, detailData, message]
     * @return: int
     */
    int apply(Long loginUserId , Integer loginUserType , Integer loginUserFrom , Long toUserId , Integer
            toUserType , Integer toUserFrom , String detailData , String message);

    /**
     * 功能描述:获取好友申请列表
     * @param: [userId]
     * @return: java.util.List<com.tormeria.chat.common.UserRelationShipBean>
     */
    List<UserRelationShipBean> getApplyList(String userId);

    /**
     * 功能描述:同意好友申请
     * @param: [applyId]
     * @return: boolean
     */
    boolean agreeApply(String applyId);
    /**
     * 功能描述:拒绝好友申请
     * @param: [applyId]
     * @return: boolean
     */
    boolean refusedApply(String applyId);
    /**
     * 功能描述:删除好友申请
     * @param: [applyId]
     * @return: boolean
     */
    boolean deleteApply(String applyId);
    /**
     * 功能描述:获取好友列表
     * @param: [userId]
     * @return: java.util.List<com.tormeria.chat.common.UserFriendRelationEntity>
     */
    List<UserFriendRelationEntity> getfriend(String userId);
    /**
     * 功能描述:删除好友
     * @param: [userId, friendId]
     * @return: boolean
     */
    boolean deleteFriend(Long userId, Long friendId);

    /**
     * @param userId
     * @param friendId
     * @return com.tormeria.chat.common.UserFriendRelationEntity
     * @Description 判断userId与friendId是不是好友关系, 如果存在的话,则会返回好友相关信息
     */
    UserFriendRelationEntity isFreind(Long userId, Long friendId);

    /**
     * Takes the same userId and friendId pair as isFreind, but returns a boxed Integer instead of
     * the relation entity.
     */
    Integer freindnum(Long userId, Long friendId);

    /**
     * @param userId
     * @return java.util.Set<com.tormeria.chat.common.vo.CommonFriendListVo>
     * @Description 查询当前用户的共同好友列表
     */
    Set<CommonFriendListVo> selectCommonFriend(Long userId);


}
