/*
 * Provides two user endpoints for RongCloud. One derives a RongCloud user id from a local user id
 * and type, and the other obtains a token for a RongCloud user id through the user service. Both
 * wrap their single result in a success response and have no failure branch of their own.
 */
package com.tormeria.chat.server.api;

import com.tormeria.chat.server.enums.ReturnCodeEnum;
import com.tormeria.chat.server.service.IApiRongCloudUserService;
import com.tormeria.chat.server.utils.RongCloudApi;
import com.tormeria.framework.common.ResultInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/user")
@Api(tags = "融云用户管理")
public class RongCloudUserController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(RongCloudUserController.class);


    /**
     * Used only by the token endpoint; the id endpoint calls a static helper instead.
     */
    @Autowired
    private IApiRongCloudUserService iApiRongCloudUserService;

    /**
     * 生成融云用户id
     * @param userId
     * @param userType
     * @return
     */
    @ApiOperation("生成融云用户id")
    @ApiImplicitParams({
            // userId and userType are both required query parameters; Spring rejects the request
            // if either is missing or is not an integer.
            @ApiImplicitParam(name = "userId", value = "用户id",required = true, dataType = "Integer", paramType = "query"),
            @ApiImplicitParam(name = "userType", value = "用户类型",required = true, dataType = "Integer", paramType = "query")})
    @PostMapping("/getronguserid")
    public ResultInfo<String> getRongUserId(@RequestParam(value = "userId",required = true) Integer userId,@RequestParam(value = "userType",required = true) Integer userType){
        // Computed by the static RongCloudApi helper without the service, and returned as success
        // whatever it produces.
        return returnSucceed(RongCloudApi.getRongCloudUserId(userId,userType), ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 获取用户Token
     * @param rongUserId
     * @param name
     * @param portraitUri 合法的头像地址
     * @return
     */
    @ApiOperation("获取用户Token")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rongUserId", value = "融云用户id",required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "name", value = "名称",required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "portraitUri", value = "合法的头像地址",required = true, dataType = "String", paramType = "query")})
    @PostMapping("/gettoken")
    public ResultInfo<String> getToken(@RequestParam(value = "rongUserId",required = true) String rongUserId,@RequestParam(value = "name",required = true) String name,@RequestParam(value = "portraitUri",required = true) String portraitUri){
        // Whatever the service returns, null included, is sent as a success; this handler has no
        // path that returns a failure result.
        return returnSucceed(iApiRongCloudUserService.getRongCloudToken(rongUserId,name,portraitUri), ReturnCodeEnum.SUCCEED.getDisplay());
    }

}
