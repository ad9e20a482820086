package com.tormeria.chat.server.utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * 图片工具类
 */
public final class ImageUtil {

    /** 合成头像的边长 */
    private static final int SIZE = 132;

    /** 合成头像最多取的成员头像数 */
    private static final int MAX_HEADS = 9;

    private ImageUtil() {
    }

    /**
     * Reads the head images at urls and draws the first nine in a grid (one, two or three to a
     * row) into one JPEG. A head image that can't be read fails the whole composition.
     */
    public static ByteArrayOutputStream getCombinationOfHead(List<String> urls) throws IOException {
        int count = Math.min(urls.size(), MAX_HEADS);
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int cell = SIZE / columns;
        BufferedImage combined = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = combined.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.setColor(Color.LIGHT_GRAY);
        graphics.fillRect(0, 0, SIZE, SIZE);
        for (int i = 0; i < count; i++) {
            BufferedImage head = ImageIO.read(new URL(urls.get(i)));
            if (head == null) {
                throw new IOException("不是图片：" + urls.get(i));
            }
            graphics.drawImage(head, (i % columns) * cell, (i / columns) * cell, cell, cell, null);
        }
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(combined, "jpg", out);
        return out;
    }
}
