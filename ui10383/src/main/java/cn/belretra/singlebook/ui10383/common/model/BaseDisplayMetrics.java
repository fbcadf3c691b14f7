/*
 * Holds a screen size as width and height in pixels.
 */
package cn.belretra.singlebook.ui10383.common.model;

/**
 * 屏幕尺寸
 */
public class BaseDisplayMetrics {

    public int widthPixels;

    public int heightPixels;
}
