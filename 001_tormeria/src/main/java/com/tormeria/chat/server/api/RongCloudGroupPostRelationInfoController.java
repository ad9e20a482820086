/*
 * Provides create, read, update and delete HTTP endpoints for the relation between a group and a
 * post, all under one base path. Each handler forwards its input unchanged to the injected
 * relation service and builds a ResultInfo with the success and failure helpers from
 * BaseController. For save, update and delete, any non-zero int from the service means success and
 * zero means failure. The read endpoint reports success whatever the service returns. Apart from
 * the injected service, the handlers keep no state and can be called in any order.
 */
package com.tormeria.chat.server.api;

import com.tormeria.chat.common.RongCloudGroupPostRelationInfoEntity;
import com.tormeria.chat.server.enums.ReturnCodeEnum;
import com.tormeria.chat.server.service.IApiRongCloudGroupPostRelationInfoService;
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
@RequestMapping("/api/v1/rongcloud_grouppostrelation_info")
@Api(tags = "群组病贴关系")
public class RongCloudGroupPostRelationInfoController extends BaseController{

    /**
     * Injected by Spring; this is the only collaborator, and every endpoint calls exactly one of
     * its methods.
     */
    @Autowired
    private IApiRongCloudGroupPostRelationInfoService rongCloudGroupPostRelationInfoService;

    /**
     * 添加群组病贴关系
     *
     * @param rongCloudGroupPostRelationInfo
     * @return
     */
    @ApiOperation("添加群组病贴关系")
    @PostMapping("/save")
    public ResultInfo saveRongCloudGroupPostRelationInfo(@RequestBody RongCloudGroupPostRelationInfoEntity rongCloudGroupPostRelationInfo) {

        // No field is set before saving, so the entity is passed on exactly as posted, status
        // included.
        int insert = this.rongCloudGroupPostRelationInfoService.saveRongCloudGroupPostRelationInfo(rongCloudGroupPostRelationInfo);
        if (insert != 0) {
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }

        return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }

    /**
     * 查询群组病贴关系
     *
     * @param id
     * @return
     */
    @ApiOperation("查询群组病贴关系")
    @GetMapping("/{id}")
    public ResultInfo getRongCloudGroupPostRelationInfo(@PathVariable Long id) {
        // Any result, null included, is returned as success, so a caller must inspect the data to
        // tell whether the id exists.
        RongCloudGroupPostRelationInfoEntity rongCloudGroupPostRelationInfo = this.rongCloudGroupPostRelationInfoService.getRongCloudGroupPostRelationInfo(id);
        return returnSucceed(rongCloudGroupPostRelationInfo, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 修改群组病贴关系
     *
     * @param rongCloudGroupPostRelationInfo
     * @return
     */
    @ApiOperation("修改群组病贴关系")
    @PostMapping("/update")
    public ResultInfo updateRongCloudGroupPostRelationInfo(@RequestBody RongCloudGroupPostRelationInfoEntity rongCloudGroupPostRelationInfo) {
        // Whether this reports success depends only on the service returning a non-zero int, for
        // example 1 succeeds and 0 fails.
        int update = this.rongCloudGroupPostRelationInfoService.updateRongCloudGroupPostRelationInfo(rongCloudGroupPostRelationInfo);
        if (update != 0) {
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }

        return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }

    /**
     * 删除群组病贴关系
     *
     * @param id
     * @return
     */
    @ApiOperation(value = "删除群组病贴关系")
    @ApiImplicitParams({
            // Documents id as a query parameter for Swagger, matching the @RequestParam below; it
            // does not change how Spring binds the value.
            @ApiImplicitParam(name = "id", value = "id", required = true, dataType = "Long",
                    paramType = "query")})
    @PostMapping("/delete")
    public ResultInfo deleteRongCloudGroupPostRelationInfo(@RequestParam(value = "id", required = true) Long id) {

        int delete = this.rongCloudGroupPostRelationInfoService.deleteRongCloudGroupPostRelationInfo(id);
        if (delete != 0) {
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }

        return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }

}
