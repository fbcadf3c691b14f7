/*
 * Holds a screen's width and height in pixels as two public fields.
 */
package cn.belretra.singlebook.ui18604.common.model;

/**
 * 屏幕尺寸
 */
public class BaseDisplayMetrics {

    public int widthPixels;

    public int heightPixels;
}
