/*
 * Exposes create, read, update and delete HTTP endpoints for group member records under one base
 * path. Each handler passes its input straight to the injected member-info service and turns the
 * result into a ResultInfo through helpers inherited from BaseController. The write endpoints
 * count any non-zero int from the service as success, while the read wraps whatever the service
 * returns as a success. The injected service is the only shared state, and no call order is
 * required.
 */
package com.tormeria.chat.server.api;

import com.tormeria.chat.common.RongCloudGroupMemberInfoEntity;
import com.tormeria.chat.server.enums.ReturnCodeEnum;
import com.tormeria.chat.server.service.IApiRongCloudGroupMemberInfoService;
import com.tormeria.framework.common.ResultInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/rongcloud_groupmember_info")
@Api(tags = "群组成员操作")
public class RongCloudGroupMemberInfoController extends BaseController{

    /**
     * Injected by Spring; every handler delegates to it, so this controller does no persistence
     * itself.
     */
    @Autowired
    private IApiRongCloudGroupMemberInfoService rongCloudGroupMemberInfoService;

    /**
     * 添加群组成员信息
     *
     * @param rongCloudGroupMemberInfo
     * @return
     */
    @ApiOperation("添加群组成员信息")
    @PostMapping("/save")
    public ResultInfo saveRongCloudGroupMemberInfo(@RequestBody RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfo) {
        // Status is forced to 1 on every save, overwriting any status the client put in the body.
        rongCloudGroupMemberInfo.setStatus(1);
        int insert = this.rongCloudGroupMemberInfoService.saveRongCloudGroupMemberInfo(rongCloudGroupMemberInfo);
        // Any non-zero return counts as success; only exactly 0 falls through to the failure
        // response.
        if (insert != 0) {
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }

        return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }

    /**
     * 查询群组成员信息
     *
     * @param id
     * @return
     */
    @ApiOperation("查询群组成员信息")
    @GetMapping("/{id}")
    public ResultInfo getRongCloudGroupMemberInfo(@PathVariable Long id) {
        // There is no existence check here: whatever the service returns, null included, is
        // wrapped as a success, so the response code alone does not show whether a record was
        // found.
        RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfo = this.rongCloudGroupMemberInfoService.getRongCloudGroupMemberInfo(id);
        return returnSucceed(rongCloudGroupMemberInfo, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 修改群组成员信息
     *
     * @param rongCloudGroupMemberInfo
     * @return
     */
    @ApiOperation("修改群组成员信息")
    @PostMapping("/update")
    public ResultInfo updateRongCloudGroupMemberInfo(@RequestBody RongCloudGroupMemberInfoEntity rongCloudGroupMemberInfo) {
        // Unlike save, this passes the client's status through unchanged; a zero return gives the
        // failure message.
        int update = this.rongCloudGroupMemberInfoService.updateRongCloudGroupMemberInfo(rongCloudGroupMemberInfo);
        if (update != 0) {
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }

        return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }

    /**
     * 删除群组成员信息
     *
     * @param id
     * @return
     */
    @ApiOperation(value = "删除群组成员信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true, dataType = "Long",
                    paramType = "query")})
    @PostMapping("/delete")
    public ResultInfo deleteRongCloudGroupMemberInfo(@RequestParam(value = "id", required = true) Long id) {

        // The id comes from a required query parameter, so Spring rejects a request without it
        // before this call is reached.
        int delete = this.rongCloudGroupMemberInfoService.deleteRongCloudGroupMemberInfo(id);
        if (delete != 0) {
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }

        return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }

}
