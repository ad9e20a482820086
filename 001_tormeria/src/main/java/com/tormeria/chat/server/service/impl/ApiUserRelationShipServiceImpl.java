/*
 * Manages friend requests and friendships between chat users, using one mapper for request rows
 * and one for relation rows. apply writes a request in the WAITCONFIRM status. agreeApply checks
 * that the request is still pending and that no friendship exists, writes two mirrored relation
 * rows with RongCloud user ids, marks the request FRIEND and pushes a notice to the applicant.
 * refusedApply and deleteApply only change a request's status. deleteFriend removes the relation
 * and updates the request table in one transaction before notifying the other user.
 */
package com.tormeria.chat.server.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.chat.common.UserFriendRelationEntity;
import com.tormeria.chat.common.UserFriendRequsetEntity;
import com.tormeria.chat.common.UserRelationShipBean;
import com.tormeria.chat.common.vo.CommonFriendListVo;
import com.tormeria.chat.server.dao.UserFriendRelationEntityMapper;
import com.tormeria.chat.server.dao.UserFriendRequsetEntityMapper;
import com.tormeria.chat.server.enums.ReturnCodeEnum;
import com.tormeria.chat.server.enums.UserRelationEnum;
import com.tormeria.chat.server.enums.UserTypeEnum;
import com.tormeria.chat.server.service.IApiUserRelationShipService;
import com.tormeria.chat.server.utils.RongCloudApi;
import com.tormeria.chat.server.utils.StringUtil;
import com.tormeria.chat.server.utils.UUIDUtil;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.PushCodeEnum;
import com.tormeria.framework.enums.PushTypeEnum;
import com.tormeria.pushmsg.client.AppPushClient;
import com.tormeria.pushmsg.common.model.SystemPushInfoEntity;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jboss.logging.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Spring service bean with field-injected collaborators; agreeApply and deleteFriend depend on
 * Spring's proxy for their transactions.
 */
@Service
public class ApiUserRelationShipServiceImpl implements IApiUserRelationShipService {

    @Autowired
    private UserFriendRequsetEntityMapper userFriendRequsetEntityMapper;

    @Autowired
    private UserFriendRelationEntityMapper userFriendRelationEntityMapper;

    /**
     * Sends system push notices after a friendship is agreed or removed; its result is only
     * logged.
     */
    @Autowired
    private AppPushClient appPushClient;


    private Logger log = Logger.getLogger(getClass());

    @Override
    public int apply(Long loginUserId, Integer loginUserType, Integer loginUserFrom,
                     Long toUserId, Integer toUserType, Integer toUserFrom, String detailData,
                     String message) {

        log.info("======申请好友======");

        // Long ids are narrowed with intValue, so they must fit in the int range or they wrap. The
        // lookup is keyed by applicant id, recipient id and the FRIEND and WAITCONFIRM values; a
        // non-null result is reused instead of building a new row.
        UserFriendRequsetEntity entity
                = userFriendRequsetEntityMapper.selectByApplicantIdAndRecipientId(loginUserId.intValue(), toUserId.intValue(), UserRelationEnum.FRIEND.getValue(), UserRelationEnum.WAITCONFIRM.getValue());

            // Only a new row gets a fresh UUID, the party ids, types and origins, and the
            // WAITCONFIRM status; a found row keeps its own uuid and status.
            if (entity == null) {
                entity = new UserFriendRequsetEntity();//申请为新纪录
                entity.setUuid(UUIDUtil.getUUID());
                entity.setApplicantId(loginUserId.intValue());
                entity.setApplicantType(loginUserType);
                entity.setApplicantFrom(loginUserFrom);
                entity.setRecipientId(toUserId.intValue());
                entity.setRecipientType(toUserType);
                entity.setRecipientFrom(toUserFrom);
                entity.setStatus(UserRelationEnum.WAITCONFIRM.getValue());//待审核
            }

            // Detail data, message and create time are set on both paths, so a repeated
            // application carries the latest text and timestamp.
            entity.setDetailData(detailData);
            entity.setCreateTime(new Date());
            entity.setMessage(message);

            // Returns the mapper's insert count, whether the entity is new or found.
            return userFriendRequsetEntityMapper.insert(entity);

    }

    @Override
    public List<UserRelationShipBean> getApplyList(String loginUserId) {
        log.info("======获取申请列表======");
        // Integer.valueOf throws NumberFormatException for a null or non-numeric id. Each bean is
        // then enriched in place, and the same list is returned.
        List<UserRelationShipBean> ursbs = userFriendRequsetEntityMapper.selectByApplicantId(Integer.valueOf(loginUserId), UserRelationEnum.FRIEND.getValue(), UserRelationEnum.WAITCONFIRM.getValue());
        for (UserRelationShipBean urs : ursbs) {
            // Type 1 rows take display fields from the "recipient" object inside detailData, and
            // type 2 rows from the "applicant" object. Rows of any other type keep what the query
            // gave them. For example, detailData
            // {"recipient":{"displayName":"A","hospitalId":"12"}} on a type 1 row sets displayName
            // to "A" and hospitalId to 12.
            if (urs.getType() == 1 && StringUtil.isNotEmpty(urs.getDetailData())) {
                try {
                    JSONObject jsonObject = JSON.parseObject(urs.getDetailData());
                    String recipient = jsonObject.getString("recipient");
                    if (StringUtil.isNotEmpty(recipient)) {
                        JSONObject jsonObject1 = JSON.parseObject(recipient);
                        // Each field is copied only when its key is present, so missing keys leave
                        // the bean's value untouched.
                        if (null != jsonObject1.get("headImageUrl")) {
                            urs.setHeadImageUrl(jsonObject1.get("headImageUrl") + "");
                        }
                        if (null != jsonObject1.get("displayName")) {
                            urs.setDisplayName(jsonObject1.get("displayName") + "");
                        }
                        if (null != jsonObject1.get("hospitalId")) {
                            // Values pass through String.valueOf before parsing, so both JSON
                            // numbers and quoted numbers are accepted; non-numeric text throws
                            // NumberFormatException.
                            urs.setHospitalId(Integer.valueOf(String.valueOf(jsonObject1.get("hospitalId"))));
                        }
                        if (null != jsonObject1.get("regHospitalName")) {
                            urs.setRegHospitalName(jsonObject1.get("regHospitalName") + "");
                        }
                        if (null != jsonObject1.get("hospitalDeptId")) {
                            urs.setHospitalDeptId(Long.valueOf(String.valueOf(jsonObject1.get("hospitalDeptId"))));
                        }
                        if (null != jsonObject1.get("hospitalDeptName")) {
                            urs.setHospitalDeptName(jsonObject1.get("hospitalDeptName").toString());
                        }
                    }
                } catch (NumberFormatException e) {
                    // Only NumberFormatException is handled here. Fields set before the bad number
                    // stay on the bean, and the loop continues with the next row.
                    e.printStackTrace();
                }
            }
            if (urs.getType() == 2 && StringUtil.isNotEmpty(urs.getDetailData())) {
                try {
                    // Same enrichment as the type 1 branch, read from the applicant side of
                    // detailData.
                    JSONObject jsonObject = JSON.parseObject(urs.getDetailData());
                    String applicant = jsonObject.getString("applicant");
                    if (StringUtil.isNotEmpty(applicant)) {
                        JSONObject jsonObject1 = JSON.parseObject(applicant);
                        if (null != jsonObject1.get("headImageUrl")) {
                            urs.setHeadImageUrl(jsonObject1.get("headImageUrl") + "");
                        }
                        if (null != jsonObject1.get("displayName")) {
                            urs.setDisplayName(jsonObject1.get("displayName") + "");
                        }
                        if (null != jsonObject1.get("hospitalId")) {
                            urs.setHospitalId(Integer.valueOf(String.valueOf(jsonObject1.get("hospitalId"))));
                        }
                        if (null != jsonObject1.get("regHospitalName")) {
                            urs.setRegHospitalName(jsonObject1.get("regHospitalName") + "");
                        }
                        if (null != jsonObject1.get("hospitalDeptId")) {
                            urs.setHospitalDeptId(Long.valueOf(String.valueOf(jsonObject1.get("hospitalDeptId"))));
                        }
                        if (null != jsonObject1.get("hospitalDeptName")) {
                            urs.setHospitalDeptName(jsonObject1.get("hospitalDeptName").toString());
                        }

                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        }
        return ursbs;
    }


    /**
     * 同意申请时需要先保证数据库中不为好友
     */
    @Override
    @Transactional
    public boolean agreeApply(String requsetId) {
        // Returns false without writing anything in four cases: the uuid is blank, no request
        // matches, the request is no longer pending, or the pair already has a FRIEND relation.
        log.info("======同意好友申请======");
        //要同意的申请UUID
        if (StringUtils.isBlank(requsetId)) {
            log.info("========申请uuid不能为空=========");
            return false;
        }
        //先保证数据库中不为好友
        UserFriendRequsetEntity entity
                = userFriendRequsetEntityMapper.selectByUuid(requsetId);

        if (null == entity) {
            log.info("========没有找到相应的好友请求信息=========");
            return false;
        }
        // Both checks must pass before any relation row is written, so an already handled request
        // or an existing friendship leaves the tables unchanged.
        if (entity.getStatus() != UserRelationEnum.WAITCONFIRM.getValue() || null != userFriendRelationEntityMapper.isFreind(
                UserRelationEnum.FRIEND.getValue(), entity.getApplicantId().longValue(), entity.getRecipientId().longValue())) {
            log.info("========申请不是待确认状态或已经为好友关系=========");
            return false;
        } else {
            //加入关系列表
            // *根据规则生成融云id进行存储
            log.info("==========根据规则生成融云id进行存储start===========");
            // Empty strings are the fallback when a side's id or type is missing, and that empty
            // value is stored on the relation rows as is.
            String rongLoginUserId = "";
            String rongToUserId = "";
            if (entity.getApplicantId() != null && entity.getApplicantType() != null) {
                rongLoginUserId = RongCloudApi.getRongCloudUserId(entity.getApplicantId(), entity.getApplicantType());
            }

            if (entity.getRecipientId() != null && entity.getRecipientType() != null) {
                rongToUserId = RongCloudApi.getRongCloudUserId(entity.getRecipientId(), entity.getRecipientType());
            }
            log.info("==========根据规则生成融云id进行存储end===========");

            //往关系表里面插入
            UserFriendRelationEntity bean = new UserFriendRelationEntity();
            // The first relation row has the applicant as main user and the recipient as sub user.
            bean.setMainUserId(entity.getApplicantId());
            bean.setMainUserType(entity.getApplicantType());
            bean.setMainUserFrom(entity.getApplicantFrom());
            bean.setMainRongUserId(rongLoginUserId);
            bean.setSubUserId(entity.getRecipientId());
            bean.setSubUserType(entity.getRecipientType());
            bean.setSubUserFrom(entity.getRecipientFrom());
            bean.setSubRongUserId(rongToUserId);
            bean.setCreateTime(new Date());

            int insert = userFriendRelationEntityMapper.insert(bean);

            // Nothing has been written yet when this fails, so returning false needs no rollback
            // mark.
            if (insert < 1) {
                log.info("=====user_friend_relation表数据插入失败=====");
                return false;
            }

            // This mirrored row swaps the roles, so a lookup by main user id finds the friendship
            // from either side, as getfriend does.
            UserFriendRelationEntity bean2 = new UserFriendRelationEntity();
            bean2.setMainUserId(entity.getRecipientId());
            bean2.setMainUserType(entity.getRecipientType());
            bean2.setMainUserFrom(entity.getRecipientFrom());
            bean2.setMainRongUserId(rongToUserId);
            bean2.setSubUserId(entity.getApplicantId());
            bean2.setSubUserType(entity.getApplicantType());
            bean2.setSubUserFrom(entity.getApplicantFrom());
            bean2.setSubRongUserId(rongLoginUserId);
            bean2.setCreateTime(new Date());

            int insert2 = userFriendRelationEntityMapper.insert(bean2);
            if (insert2 < 1) {
                log.info("=====user_friend_relation表数据插入失败=====");
                // Returning normally would commit the first insert. Marking the transaction
                // rollback-only undoes that insert and still lets the method return false instead
                // of throwing.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return false;
            }

            // 修改当前这一条申请的状态
            entity.setStatus(UserRelationEnum.FRIEND.getValue());
            entity.setAuditTime(new Date());
            // The update is keyed by the uuid checked above and writes the FRIEND status and the
            // audit time.
            int update = userFriendRequsetEntityMapper.updateByUuid(entity);
            if (update < 1) {
                log.info("=====user_friend_requset表更新失败=====");
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return false;
            }

            //发送同意通知
            SystemPushInfoEntity systemPushInfoEntity = new SystemPushInfoEntity();
            // The notice goes only to the applicant, with the applicant's stored user type.
            systemPushInfoEntity.setPushCode(PushCodeEnum.AGREE_FRIEND_APPLY.getValue());
            systemPushInfoEntity.setContent("您的好友请求已通过！");
            systemPushInfoEntity.setBusinessType(PushTypeEnum.AGREE_FRIEND_APPLY.getValue());
            systemPushInfoEntity.setUserId(entity.getApplicantId().longValue());
            systemPushInfoEntity.setUserType(entity.getApplicantType());

            // A failed push is only logged; the relation rows and status change are kept and the
            // method returns true.
            ResultInfo resultInfo = appPushClient.pushMessageToSomeone(systemPushInfoEntity);
            if (resultInfo.getCode()!=ReturnCodeEnum.SUCCEED.getValue()){
                log.info("======推送同意好友申请失败："+resultInfo.getResult()+"=======");
            }
            return true;
        }
    }


    @Override
    public boolean refusedApply(String requsetId) {
        log.info("======拒绝好友申请======");
        // The bare entity carries only uuid and status, so the update is keyed by uuid with no
        // pending check; false means no row was updated.
        UserFriendRequsetEntity entity=new UserFriendRequsetEntity();
        entity.setUuid(requsetId);
        entity.setStatus(UserRelationEnum.REFUSE.getValue());
        int i = userFriendRequsetEntityMapper.updateByUuid(entity);
        if (i<1){
            log.info("=====user_friend_requset表更新失败=====");
            return false;
        }
        return true;
    }


    @Override
    public boolean deleteApply(String requsetId) {
        log.info("======删除好友申请======");
        UserFriendRequsetEntity entity=new UserFriendRequsetEntity();
        entity.setUuid(requsetId);
        // Deleting a request marks it DISABLED instead of removing the row.
        entity.setStatus(UserRelationEnum.DISABLED.getValue());
        int i = userFriendRequsetEntityMapper.updateByUuid(entity);
        if (i<1){
            log.info("=====user_friend_requset表更新失败=====");
            return false;
        }
        return true;
    }

    @Override
    public List<UserFriendRelationEntity> getfriend(String loginUserId) {
        log.info("======获取好友列表======");
        // Integer.valueOf throws NumberFormatException for a null or non-numeric id.
        return userFriendRelationEntityMapper.selectByMainUserId(UserRelationEnum.FRIEND.getValue(),Integer.valueOf(loginUserId));
    }

    @Override
    @Transactional
    public boolean deleteFriend(Long loginUserId, Long doctorId) {
        // The RongCloud id is read first because the delete below may remove the row it comes
        // from; it stays empty when no friendship is found.
        String mainRongUserId="";
        UserFriendRelationEntity freind = userFriendRelationEntityMapper.isFreind(UserRelationEnum.FRIEND.getValue(), loginUserId, doctorId);
        if (null!=freind){
            mainRongUserId = freind.getMainRongUserId();
        }

        log.info("======删除好友(物理删除，直接删除掉)======");
        // Each of the two writes must affect at least one row. Zero here returns false before the
        // request table is touched.
        int i = userFriendRelationEntityMapper.deleteFriend(UserRelationEnum.DISABLED.getValue(), loginUserId, doctorId);
        if (i < 1) {
            log.info("=======删除好友关系表数据失败=======");
            return false;
        }

        int o = userFriendRequsetEntityMapper.deleteFriend(UserRelationEnum.WAITCONFIRM.getValue(), loginUserId, doctorId);
        if (o < 1) {
            log.info("=======申请表数据修改失败=======");
            // Rolls back the relation delete when the request table was not updated, so both
            // tables stay in step.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        //推送消息
        SystemPushInfoEntity systemPushInfoEntity = new SystemPushInfoEntity();
        systemPushInfoEntity.setPushCode(PushCodeEnum.DELETE_FRIEND.getValue());
        systemPushInfoEntity.setContent("您已被好友移除！");
        systemPushInfoEntity.setBusinessType(PushTypeEnum.DELETE_FRIEND.getValue());
        // The notice targets doctorId with the DOCTOR user type and carries the caller-side
        // RongCloud id in businessExtend.
        systemPushInfoEntity.setUserId(doctorId);
        systemPushInfoEntity.setUserType(UserTypeEnum.DOCTOR.getValue());
        systemPushInfoEntity.setBusinessExtend(mainRongUserId);

        // As in agreeApply, push failures are only logged and the deletes still commit.
        ResultInfo resultInfo = appPushClient.pushMessageToSomeone(systemPushInfoEntity);
        if (resultInfo.getCode()!=ReturnCodeEnum.SUCCEED.getValue()){
            log.info("======推送好友申请失败："+resultInfo.getResult()+"=======");
        }
        return true;
    }

    @Override
    public UserFriendRelationEntity isFreind(Long loginUserId, Long doctorId) {
        log.info("======判断是否为好友======");
        // agreeApply and deleteFriend treat a null result from this lookup as "not friends".
        return userFriendRelationEntityMapper.isFreind(UserRelationEnum.FRIEND.getValue(), loginUserId, doctorId);
    }

    @Override
    public Integer freindnum(Long loginUserId, Long doctorId) {
        log.info("======获取共同好友数量======");
        // The mapper computes the common-friend count for the two users, filtered by the FRIEND
        // value.
        return userFriendRelationEntityMapper.freindnum(UserRelationEnum.FRIEND.getValue(),loginUserId,doctorId);
    }

    @Override
    public Set<CommonFriendListVo> selectCommonFriend(Long loginUserId) {
        log.info("======获取共同好友数量======");
        // Returns a Set of common-friend entries for one user, filtered by the FRIEND value.
        return userFriendRelationEntityMapper.selectCommonFriend(UserRelationEnum.FRIEND.getValue(),loginUserId);
    }


}
