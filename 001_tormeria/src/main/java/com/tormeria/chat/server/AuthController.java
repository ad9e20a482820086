/*
 * Answers requests to /error/login, the class-level /error mapping joined with the method mapping.
 * Each request logs an account error and gets back a no-auth result with an empty message.
 */
package com.tormeria.chat.server;

import com.tormeria.chat.server.api.BaseController;
import com.tormeria.framework.common.ResultInfo;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/error")
public class AuthController extends BaseController {

    private static final Logger logger = LoggerFactory.getLogger(AuthController.class);

    @RequestMapping("/login")
    @ResponseBody
    public ResultInfo loginError( HttpServletRequest request){
        logger.error("账号不存在,或错误");
        return returnNoAuth("");
    }

}
