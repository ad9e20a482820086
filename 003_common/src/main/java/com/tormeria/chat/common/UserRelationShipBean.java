/*
 * Carries one relationship request between an applicant and a recipient, plus message, audit time
 * and display details; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.tormeria.chat.common;

import java.util.Date;

import lombok.Data;

@Data
public class UserRelationShipBean {
    private String uuid;

    private Date createTime;

    private Integer recipientId;

    private Integer recipientType;

    private Integer applicantId;

    private Integer applicantType;

    private String message;

    private Date auditTime;

    private Integer recipientFrom;

    private Integer applicantFrom;

    private String detailData;

    /**
     * Unlike the Integer fields, type and status are primitive ints, so an unset value reads as 0,
     * not null.
     */
    private int type;// 关系类型
    private int status;// 申请人与接收人之间的关系状态
    private String displayName;// 显示名字
    private String headImageUrl;// 头像
    private Integer hospitalId;// 医院id
    private String regHospitalName;// 所在医院名称
    private Long hospitalDeptId;// 所在科室id
    private String hospitalDeptName;// 所在科室名称

}
