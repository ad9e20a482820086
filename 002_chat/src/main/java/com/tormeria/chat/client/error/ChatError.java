/*
 * Supplies one Spring bean that each of the seven chat Feign clients names as its fallback. When a
 * remote call to service-chat fails, the matching method here runs instead. Each method ignores
 * its arguments and delegates to returnFailure, so callers get a result object rather than an
 * exception and must test the code before reading data.
 */
package com.tormeria.chat.client.error;

import com.tormeria.chat.client.RongCloudGroupClient;
import com.tormeria.chat.client.RongCloudGroupInfoClient;
import com.tormeria.chat.client.RongCloudGroupMemberInfoClient;
import com.tormeria.chat.client.RongCloudGroupPostRelationInfoClient;
import com.tormeria.chat.client.RongCloudMessageClient;
import com.tormeria.chat.client.RongCloudUserClient;
import com.tormeria.chat.client.UserRelationShipClient;
import com.tormeria.chat.common.RongCloudGroupMemberInfoEntity;
import com.tormeria.chat.common.RongCloudGroupPostRelationInfoEntity;
import com.tormeria.chat.common.UserFriendRelationEntity;
import com.tormeria.chat.common.vo.CommonFriendListVo;
import com.tormeria.chat.common.vo.GroupMemberVo;
import com.tormeria.chat.common.vo.RongCloudGroupReqVo;
import com.tormeria.chat.common.vo.RongCloudOrderGroupVo;
import com.tormeria.chat.common.vo.SystemMessageVo;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;

/**
 * 聊天异常处理
 */
@Component
public class ChatError implements RongCloudGroupInfoClient, RongCloudMessageClient, UserRelationShipClient, RongCloudGroupClient, RongCloudGroupMemberInfoClient, RongCloudUserClient, RongCloudGroupPostRelationInfoClient {

    /**
     * The request object is neither used nor kept, so a caller that wants to retry must resend it
     * itself.
     */
    @Override
    public ResultInfo createRongCloudGroup(RongCloudGroupReqVo rongCloudGroupReqVo) {
        return returnFailure();
    }

    @Override
    public ResultInfo joinRongCloudGroup(RongCloudGroupReqVo rongCloudGroupReqVo) {
        return returnFailure();
    }

    @Override
    public ResultInfo quitRongCloudGroup(RongCloudGroupReqVo rongCloudGroupReqVo) {
        return returnFailure();
    }

    @Override
    public ResultInfo dismissRongCloudGroup(RongCloudGroupReqVo rongCloudGroupReqVo) {
        return returnFailure();
    }

    /**
     * The declared type is ResultInfo<List<GroupMemberVo>>, but the data is null, so code that
     * iterates the list without checking the code would hit a NullPointerException.
     */
    @Override
    public ResultInfo<List<GroupMemberVo>> getGroupMember(String groupId) {
        return returnFailure();
    }

    @Override
    public ResultInfo createOrderGroup(RongCloudOrderGroupVo rongCloudOrderGroupVo) {
        return returnFailure();
    }

    /**
     * Overrides the interface's default method, so in fallback the request's parameter map is
     * never read and the Map overload is not called. It still declares IOException to match that
     * signature.
     */
    @Override
    public ResultInfo receiveMessage(HttpServletRequest request) throws IOException {
        return returnFailure();
    }

    /**
     * Reached when the form-encoded post of the parameter map fails, and returns the same failure
     * as the servlet overload.
     */
    @Override
    public ResultInfo receiveMessage(Map<String, ?> message) {
        return returnFailure();
    }

    @Override
    public ResultInfo sendSystemMessage(SystemMessageVo systemMessageVo) {
        return returnFailure();
    }

    @Override
    public ResultInfo getApplyList(String loginUserId) {
        return returnFailure();
    }

    @Override
    public ResultInfo apply(String loginUserId, String loginUserType, String loginUserFrom, String toUserId, String toUserType, String toUserFrom, String message) {
        return returnFailure();
    }

    @Override
    public ResultInfo agreeApply(String requsetId) {
        return returnFailure();
    }

    @Override
    public ResultInfo getFriend(String loginUserId) {
        return returnFailure();
    }

    /**
     * With null data, a failed isFreind call can be told apart from a real answer only by the
     * FAILURE code.
     */
    @Override
    public ResultInfo<UserFriendRelationEntity> isFreind(Long loginUserId, Long doctorId) {
        return returnFailure();
    }

    /**
     * The Integer data is null, so unboxing it to an int without checking the code would throw.
     */
    @Override
    public ResultInfo<Integer> freindnum(Long loginUserId, Long doctorId) {
        return returnFailure();
    }

    /**
     * Returns null data rather than an empty set.
     */
    @Override
    public ResultInfo<Set<CommonFriendListVo>> selectCommonFriend(Long loginUserId) {
        return returnFailure();
    }

    /**
     * Every fallback result comes from here, so changing it changes what all 30 methods return.
     * The raw ResultInfo lets one value fit each generic return type through an unchecked
     * conversion.
     */
    protected ResultInfo returnFailure() {
        // For example, a failed getToken returns a result whose code is FAILURE's value, whose
        // message is FAILURE's display text and whose data is null. Code typed as
        // ResultInfo<String> reads that back as a null token.
        return new ResultInfo(ReturnCodeEnum.FAILURE.getValue(), ReturnCodeEnum.FAILURE.getDisplay(),null);
    }

    @Override
    public ResultInfo quitGroup(String groupId, String userId) {
        return returnFailure();
    }

    @Override
    public ResultInfo dismissGroup(String groupId, String userId) {
        return returnFailure();
    }

    @Override
    public ResultInfo updateGroup(String groupId, String name) {
        return returnFailure();
    }

    @Override
    public ResultInfo getGroup(String groupId) {
        return returnFailure();
    }

    @Override
    public ResultInfo saveRongCloudGroupMemberInfo(RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfo) {
        return returnFailure();
    }

    @Override
    public ResultInfo getRongCloudGroupMemberInfo(Long id) {
        return returnFailure();
    }

    @Override
    public ResultInfo updateRongCloudGroupMemberInfo(RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfo) {
        return returnFailure();
    }

    /**
     * From a failed delete, callers cannot tell whether the record was removed on the server.
     */
    @Override
    public ResultInfo deleteRongCloudGroupMemberInfo(Long id) {
        return returnFailure();
    }

    @Override
    public ResultInfo saveRongCloudGroupPostRelationInfo(RongCloudGroupPostRelationInfoEntity rongCloudGroupPostRelationInfo) {
        return returnFailure();
    }

    @Override
    public ResultInfo getRongCloudGroupPostRelationInfo(Long id) {
        return returnFailure();
    }

    @Override
    public ResultInfo updateRongCloudGroupPostRelationInfo(RongCloudGroupPostRelationInfoEntity rongCloudGroupPostRelationInfo) {
        return returnFailure();
    }

    @Override
    public ResultInfo deleteRongCloudGroupPostRelationInfo(Long id) {
        return returnFailure();
    }

    @Override
    public ResultInfo<String> getRongUserId(Integer userId, Integer userType) {
        return returnFailure();
    }

    /**
     * A failed token request gives null data, so there is no token to hand on.
     */
    @Override
    public ResultInfo<String> getToken(String rongUserId, String name, String portraitUri) {
        return returnFailure();
    }
}
