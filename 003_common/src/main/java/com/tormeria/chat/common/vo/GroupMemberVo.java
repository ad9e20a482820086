/*
 * Describes one group member's identity, role, display name and avatar URL; Lombok @Data supplies
 * accessors and equality.
 */
package com.tormeria.chat.common.vo;

import lombok.Data;

@Data
public class GroupMemberVo {
    private String doctorId;
    private Integer doctorType;
    private Integer role;
    private String displayName;
    private String headImageUrl;
    private String rongCloudId;
}
