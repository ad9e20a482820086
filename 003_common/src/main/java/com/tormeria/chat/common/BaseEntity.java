package com.tormeria.chat.common;

import java.util.Date;

import lombok.Data;

/**
 * The columns every table shares: the row id, its status (1 live, -1 removed) and when it was made.
 */
@Data
public class BaseEntity {
    private Long id;
    private Integer status;
    private Date createTime;
}
