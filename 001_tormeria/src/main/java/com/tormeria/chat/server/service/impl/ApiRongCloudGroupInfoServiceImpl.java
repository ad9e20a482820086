/*
 * Keeps the local group and group-member tables in step with chat group actions: creating a group
 * with its members and a composed logo, adding members, marking members or a whole group as left,
 * and reading members and groups back. All writes go through the two injected mappers, one for the
 * group table and one for the member table, and most calls locate rows by the group's uuid string.
 * Removal never deletes rows; it writes status -1, new rows get status 1, and member and list
 * reads pass 1 to the mappers. Creation runs in a fixed order: group row, member rows, logo
 * upload, then the logo written back onto the group row.
 */
package com.tormeria.chat.server.service.impl;

import com.tormeria.chat.common.RongCloudGroupInfoEntity;
import com.tormeria.chat.common.RongCloudGroupMemberInfoEntity;
import com.tormeria.chat.common.vo.GroupMemberVo;
import com.tormeria.chat.common.vo.GroupResVo;
import com.tormeria.chat.common.vo.RongCloudUserIdVo;
import com.tormeria.chat.server.dao.RongCloudGroupInfoEntityMapper;
import com.tormeria.chat.server.dao.RongCloudGroupMemberInfoEntityMapper;
import com.tormeria.chat.server.enums.RongCloudGroupRoleTypeEnum;
import com.tormeria.chat.server.service.IApiRongCloudGroupInfoService;
import com.tormeria.chat.server.utils.DateTimeUtil;
import com.tormeria.chat.server.utils.ImageUtil;
import com.tormeria.chat.server.utils.StringUtil;
import com.tormeria.chat.server.utils.oss.OssManageUtil;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ApiRongCloudGroupInfoServiceImpl implements IApiRongCloudGroupInfoService {

    private static final Logger log = LoggerFactory.getLogger(ApiRongCloudGroupInfoServiceImpl.class);

    /**
     * Group table mapper; rows are located either by primary key or by the group uuid string.
     */
    @Autowired
    private RongCloudGroupInfoEntityMapper rongCloudGroupInfoEntityMapper;

    @Autowired
    private RongCloudGroupMemberInfoEntityMapper rongCloudGroupMemberInfoEntityMapper;

    /**
     * Builds a whole group inside one transaction. A failed insert or update returns false, but a
     * false return does not by itself roll anything back; Spring rolls back only when an exception
     * leaves the method. A non-numeric loginUserId or member userId throws NumberFormatException
     * and so does roll back. Errors in the logo step are caught and leave the default logo.
     */
    @Override
    @Transactional
    public Boolean saveRongCloudGroupInfo(String loginUserId, Integer loginUserType,
                                          Integer groupType, Integer orderType, String name, List<RongCloudUserIdVo> rongCloudUserIdVoList, String teamUuid) {
        log.info("======群组表信息插入start=======");
        //第一步：群信息插入
        RongCloudGroupInfoEntity rongCloudGroup = new RongCloudGroupInfoEntity();
        rongCloudGroup.setGroupUuid(teamUuid);
        rongCloudGroup.setGroupType(groupType);
        rongCloudGroup.setGroupName(name);
        rongCloudGroup.setCreatorId(Integer.valueOf(loginUserId));
        rongCloudGroup.setCreatorType(loginUserType);
        rongCloudGroup.setStatus(1);
        // orderType is stored only when it is given and the group type is 1; otherwise the field
        // stays null and the selective insert leaves that column unset.
        if (null != orderType && groupType == 1){
            rongCloudGroup.setOrderType(orderType);
        }
        int groupInsert = rongCloudGroupInfoEntityMapper.insertSelective(rongCloudGroup);
        if (groupInsert < 1){
            log.info("======群组表信息插入失败=======");
            return false;
        }
        log.info("======群组表信息插入end=======");
        // Head image urls are collected in member order during the loop below and are later fed to
        // the image combiner.
        List<String> urls = new ArrayList<>();
        //第二步：群成员信息插入
        for (RongCloudUserIdVo rongCloudUserIdVo:rongCloudUserIdVoList){
            urls.add(rongCloudUserIdVo.getHeadImageUrl());
            RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfoEntity = new RongCloudGroupMemberInfoEntity();
            rongCloudGroupMemberInfoEntity.setUserType(rongCloudUserIdVo.getUserType());
            rongCloudGroupMemberInfoEntity.setGroupUuid(teamUuid);
            rongCloudGroupMemberInfoEntity.setGroupType(groupType);
            rongCloudGroupMemberInfoEntity.setUserId(Integer.valueOf(rongCloudUserIdVo.getUserId()));
            rongCloudGroupMemberInfoEntity.setHeadImageUrl(rongCloudUserIdVo.getHeadImageUrl());
            rongCloudGroupMemberInfoEntity.setRongCloudId(rongCloudUserIdVo.getRongCloudId());
            rongCloudGroupMemberInfoEntity.setUserName(rongCloudUserIdVo.getUserName());
            // The member whose userId string equals loginUserId becomes ADMIN and every other
            // listed member becomes MEMBER, so a creator missing from the list leaves the group
            // with no admin row.
            if (loginUserId.equals(rongCloudUserIdVo.getUserId())){
                rongCloudGroupMemberInfoEntity.setRole(RongCloudGroupRoleTypeEnum.ADMIN.getValue());
            }else {
                rongCloudGroupMemberInfoEntity.setRole(RongCloudGroupRoleTypeEnum.MEMBER.getValue());
            }
            rongCloudGroupMemberInfoEntity.setStatus(1);
            int memberInsert = rongCloudGroupMemberInfoEntityMapper.insertSelective(rongCloudGroupMemberInfoEntity);
            if (memberInsert < 1){
                log.info("======群组成员表信息插入失败=======");
                return false;
            }
        }
        log.info("======图片合成=======");
        //第三步：logo头像根据群成员头像合成
        String logurl = "http://oss.example/default/group-logo.png";
        try {
            if (null != urls && urls.size() > 0){
                ByteArrayOutputStream byteArrayOutputStream = ImageUtil.getCombinationOfHead(urls);
                // The upload directory is built as year/month/day from the current time, with one
                // added to the value returned by the month getter.
                String rootDir = DateTimeUtil.getYear(new Date()) + "/" + (DateTimeUtil.getMonth(new Date()) + 1);
                rootDir = rootDir + "/" + DateTimeUtil.getDayOfMonth(new Date());
                // The combined image bytes are wrapped as a MultipartFile named temp.jpg with an
                // empty content type so the upload helper can accept them.
                MultipartFile multipartFile = new MockMultipartFile("temp.jpg","temp.jpg",
                        "",new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                Map<String, Object> map = OssManageUtil.uploadFile(rootDir, multipartFile);
                if (null != map && map.size() > 0) {
                    // Only a non-empty urlpath from the upload result replaces the default logo.
                    String picDir = map.get("urlpath").toString();
                    if (StringUtil.isNotEmpty(picDir)){
                        logurl = picDir;
                    }
                }
            }
        } catch (Exception e) {
            log.info("======图片合成失败=======");
            e.printStackTrace();
        }
        //第四步:更新logo
        log.info("======更新logo到群组表中=======");
        if (StringUtil.isNotEmpty(logurl)){
            // The logo is written by group uuid rather than primary key; zero rows updated makes
            // the whole call return false.
            int updateLogo = rongCloudGroupInfoEntityMapper.updateByUuid(teamUuid,logurl);
            if (updateLogo < 1){
                return false;
            }
        }
        return true;
    }

    /**
     * Adds members to an existing group, each as MEMBER with status 1; unlike creation, nobody is
     * made admin and the logo is not rebuilt. An empty list returns true with no writes, and the
     * first failed insert returns false while the inserts before it remain.
     */
    @Override
    @Transactional
    public Boolean joinRongCloudGroupInfo(Integer groupType, List<RongCloudUserIdVo> rongCloudUserIdVoList, String teamUuid) {
        //第一步：群成员信息插入
        for (RongCloudUserIdVo rongCloudUserIdVo:rongCloudUserIdVoList){
            RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfoEntity = new RongCloudGroupMemberInfoEntity();
            rongCloudGroupMemberInfoEntity.setGroupUuid(teamUuid);
            rongCloudGroupMemberInfoEntity.setGroupType(groupType);
            rongCloudGroupMemberInfoEntity.setUserId(Integer.valueOf(rongCloudUserIdVo.getUserId()));
            rongCloudGroupMemberInfoEntity.setUserType(rongCloudUserIdVo.getUserType());
            rongCloudGroupMemberInfoEntity.setHeadImageUrl(rongCloudUserIdVo.getHeadImageUrl());
            rongCloudGroupMemberInfoEntity.setRongCloudId(rongCloudUserIdVo.getRongCloudId());
            rongCloudGroupMemberInfoEntity.setUserName(rongCloudUserIdVo.getUserName());
            rongCloudGroupMemberInfoEntity.setRole(RongCloudGroupRoleTypeEnum.MEMBER.getValue());
            rongCloudGroupMemberInfoEntity.setStatus(1);
            int memberInsert = rongCloudGroupMemberInfoEntityMapper.insertSelective(rongCloudGroupMemberInfoEntity);
            if (memberInsert < 1){
                log.info("======群组成员表信息插入失败=======");
                return false;
            }
        }

        return true;
    }

    /**
     * Sets each listed member's row to status -1, matching on user id and group uuid. This method
     * opens no transaction of its own, so when one member matches no row and false is returned,
     * the members handled before it keep status -1.
     */
    @Override
    public Boolean quitRongCloudGroupInfo(String groupId, List<RongCloudUserIdVo> rongCloudUserIdVoList) {
        for (RongCloudUserIdVo rongCloudUserIdVo:rongCloudUserIdVoList){
            RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfoEntity = new RongCloudGroupMemberInfoEntity();
            rongCloudGroupMemberInfoEntity.setGroupUuid(groupId);
            rongCloudGroupMemberInfoEntity.setUserId(Integer.valueOf(rongCloudUserIdVo.getUserId()));
            rongCloudGroupMemberInfoEntity.setStatus(-1);
            int i = rongCloudGroupMemberInfoEntityMapper.updateByUserIdAndGroupId(rongCloudGroupMemberInfoEntity);
            if (i < 1){
                log.info("======群组成员表信息删除失败=======");
                return false;
            }
        }
        return true;
    }

    /**
     * Dismisses a group in two steps, member rows first and then the group row, both set to status
     * -1 by group uuid. The member entity here carries no userId. If the member update touches no
     * row, false is returned and the group row is left unchanged.
     */
    @Override
    public Boolean dismissRongCloudGroupInfo(String groupId) {
        RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfoEntity = new RongCloudGroupMemberInfoEntity();
        rongCloudGroupMemberInfoEntity.setGroupUuid(groupId);
        rongCloudGroupMemberInfoEntity.setStatus(-1);
        int i = rongCloudGroupMemberInfoEntityMapper.updateByUserIdAndGroupId(rongCloudGroupMemberInfoEntity);
        if (i < 1){
            log.info("======群组成员表信息删除失败=======");
            return false;
        }
        RongCloudGroupInfoEntity rongCloudGroupInfoEntity = new RongCloudGroupInfoEntity();
        rongCloudGroupInfoEntity.setGroupUuid(groupId);
        rongCloudGroupInfoEntity.setStatus(-1);
        int p = rongCloudGroupInfoEntityMapper.updateByGroupId(rongCloudGroupInfoEntity);
        if (p < 1){
            log.info("======群组主表信息删除失败=======");
            return false;
        }
        return true;
    }

    @Override
    public Map<String,Object> getGroupMember(String groupId,Long doctorId, int page, int size) {
        log.info("=======获取成员列表=======");
        Map<String,Object> map = new HashMap<>();
        // PageHelper pages only the next mapper query, so startPage must stay directly before
        // selectByGroupId, and the later selectByUserId lookup is not paged. For example, page 2
        // with size 20 puts rows 21 to 40 in pageData while total counts every active member.
        PageHelper.startPage(page, size);
        Page<GroupMemberVo> groupMemberVos = rongCloudGroupMemberInfoEntityMapper.selectByGroupId(groupId,1);
        map.put("total",groupMemberVos.getTotal());
        map.put("pageData",groupMemberVos.getResult());
        // Looks up the caller's own active member row in this group so their role can be returned
        // alongside the page.
        RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfoEntity =
                rongCloudGroupMemberInfoEntityMapper.selectByUserId(doctorId,groupId,1);
        // Only the ADMIN and MEMBER roles are passed on. A non-member or any other role yields a null
        // role.
        if (null != rongCloudGroupMemberInfoEntity && rongCloudGroupMemberInfoEntity.getRole() == RongCloudGroupRoleTypeEnum.ADMIN.getValue()){
            map.put("role",RongCloudGroupRoleTypeEnum.ADMIN.getValue());
        }else if (null != rongCloudGroupMemberInfoEntity && rongCloudGroupMemberInfoEntity.getRole() == RongCloudGroupRoleTypeEnum.MEMBER.getValue()){
            map.put("role",RongCloudGroupRoleTypeEnum.MEMBER.getValue());
        }else {
            map.put("role",null);
        }
        return map;
    }

    @Override
    public List<GroupMemberVo> getGroupMember(String groupId) {
        return rongCloudGroupMemberInfoEntityMapper.selectByGroupId(groupId,1);
    }

    @Override
    public RongCloudGroupInfoEntity getRongCloudGroupInfo(String groupId) {
        return rongCloudGroupInfoEntityMapper.selectByGroupId(groupId);
    }

    /**
     * Matches the group row by its uuid, unlike updateRongCloudGroupInfo, which matches by primary
     * key.
     */
    @Override
    public int updateByGroupId(RongCloudGroupInfoEntity rongCloudGroupInfo) {
        return rongCloudGroupInfoEntityMapper.updateByGroupId(rongCloudGroupInfo);
    }

    @Override
    public int updateRongCloudGroupInfo(RongCloudGroupInfoEntity rongCloudGroupInfo) {
        return rongCloudGroupInfoEntityMapper.updateByPrimaryKeySelective(rongCloudGroupInfo);
    }

    /**
     * Soft delete: only the id and status -1 are set, so the selective update changes just the
     * status and the row stays.
     */
    @Override
    public int deleteRongCloudGroupInfo(Long id) {
        RongCloudGroupInfoEntity rongCloudGroupInfo = new RongCloudGroupInfoEntity();
        rongCloudGroupInfo.setId(id);
        rongCloudGroupInfo.setStatus(-1);
        return rongCloudGroupInfoEntityMapper.updateByPrimaryKeySelective(rongCloudGroupInfo);
    }

    @Override
    public List<GroupResVo> getGroupList(Long loginUserId) {
        Integer status = 1;
        return rongCloudGroupInfoEntityMapper.getGroupList(status,loginUserId);
    }
}
