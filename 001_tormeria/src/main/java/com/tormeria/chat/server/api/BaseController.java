/*
 * Gives controllers helpers that build ResultInfo responses from ReturnCodeEnum codes. The static
 * helpers create a new result with a message and optional data. The others overwrite the code and
 * message on a result the caller passes in, then return that same object, so the caller's data
 * field is kept.
 */
package com.tormeria.chat.server.api;

import com.tormeria.chat.server.enums.ReturnCodeEnum;
import com.tormeria.framework.common.ResultInfo;

import org.springframework.transaction.interceptor.TransactionAspectSupport;

public class BaseController {
	                            
    protected static ResultInfo returnSucceed(String message) {
        return new ResultInfo(ReturnCodeEnum.SUCCEED.getValue(), message, null);
    }

    protected static ResultInfo returnSucceed(Object resultData, String message) {
        return new ResultInfo(ReturnCodeEnum.SUCCEED.getValue(), message, resultData);
    }

    protected static ResultInfo returnFailure(String message) {
        return new ResultInfo(ReturnCodeEnum.FAILURE.getValue(), message, null);
    }
    /**
     * Unlike the success and failure helpers above, this is an instance method, so it needs a
     * controller instance; AuthController calls it from its own handler.
     */
    protected ResultInfo returnNoAuth(String message) {
        return new ResultInfo(ReturnCodeEnum.NO_AUTH.getValue(), message, null);
    }


    /**
     * 将当前事务标记为回滚，并设置业务错误码
     *
     * @param resultBean
     * @param message
     * @return
     */
    protected ResultInfo returnWithTransaction(ResultInfo resultBean, String message) {
        // Needs a Spring-managed transaction on the current thread; without one,
        // currentTransactionStatus throws instead of marking anything, and no result is returned.
        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        resultBean.setCode(ReturnCodeEnum.BUSINESS_ERROR.getValue());
        resultBean.setMsg(message);
        return resultBean;
    }

    protected ResultInfo returnWithBusiness(ResultInfo resultBean, String message) {
        resultBean.setCode(ReturnCodeEnum.BUSINESS_ERROR.getValue());
        resultBean.setMsg(message);
        return resultBean;
    }

    protected ResultInfo returnWithParameter(ResultInfo resultBean, String message) {
        resultBean.setCode(ReturnCodeEnum.PARAMETER_ERROR.getValue());
        resultBean.setMsg(message);
        return resultBean;
    }

    protected ResultInfo returnWithPermission(ResultInfo resultBean, String message) {
        resultBean.setCode(ReturnCodeEnum.NO_DATA_PERMISSION.getValue());
        resultBean.setMsg(message);
        return resultBean;
    }
}
