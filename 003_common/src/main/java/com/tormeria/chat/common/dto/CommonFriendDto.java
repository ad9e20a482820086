/*
 * Pairs a logged-in user's ID with a list of doctor IDs; Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.tormeria.chat.common.dto;

import lombok.Data;

import java.util.List;

@Data
public class CommonFriendDto {

    /**
     * 登入用户ID
     * */
    private Long loginUserId;
    /**
     * 医生ID
     * */
    private List<Long> doctorId;


    public CommonFriendDto(){
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * object.
     */
    public CommonFriendDto(Long loginUserId,List<Long> doctorId){
        this.loginUserId = loginUserId;
        this.doctorId = doctorId;
    }
}
