/*
 * Describes one message from a single sender to an array of recipients, with object name, content
 * and extra text.
 */
package com.tormeria.chat.common.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SystemMessageVo {
    private String fromUserId;
    /**
     * Lombok's equals and hashCode compare this array by its elements, not by identity.
     */
    private String[] toUserIds;
    private String objectName;
    private String content;
    private String extra;
}
