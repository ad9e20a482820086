/*
 * Plain bean of three string fields; Lombok supplies accessors, equality and toString.
 */
package com.tormeria.chat.common.vo;

import lombok.Data;

@Data
public class CommonFriendListVo {
    private String mf;
    private String typeCodes;
    private String typeNames;
}
