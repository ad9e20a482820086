/*
 * Carries a friend request from a logged-in user to a target user as a mutable bean; Lombok
 * generates accessors, equality, toString and both constructors.
 */
package com.tormeria.chat.common.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FriendRequestDto {

    /**
     * Field order sets the parameter order of the all-arguments constructor, so reordering fields
     * shifts positional callers.
     */
    private Long loginUserId;
    private Integer loginUserType;
    private String loginUserName;
    private Integer loginUserFrom;
    private Long toUserId;
    private Integer toUserType;
    private Integer toUserFrom;
    private String detailData;
    private String message;

}
