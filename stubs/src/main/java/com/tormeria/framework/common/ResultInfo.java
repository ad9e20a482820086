/*
 * Stand-in for the framework's shared result wrapper, which can't be had here: the code, message
 * and result every controller answers and every Feign client reads back.
 */
package com.tormeria.framework.common;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResultInfo<T> {
    private int code;
    private String msg;
    private T result;
}
