package com.tormeria.chat.server.utils;

import java.util.UUID;

public final class UUIDUtil {

    private UUIDUtil() {
    }

    /** A random uuid without its dashes, 32 characters. */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
