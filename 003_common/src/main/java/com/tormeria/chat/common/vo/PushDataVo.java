/*
 * Holds an object name and invite text; Lombok generates its accessors.
 */
package com.tormeria.chat.common.vo;

import lombok.Data;

@Data
public class PushDataVo {
    private String objectName;
    private String inviteContent;
}
