/*
 * Holds one user's ids, name and head image, as a Lombok data class.
 */
package com.tormeria.chat.common.vo;

import lombok.Data;

@Data
public class RongCloudUserIdVo {
    private String userId;
    private Integer userType;
    private String userName;
    private String headImageUrl;
    private String rongCloudId;
}
