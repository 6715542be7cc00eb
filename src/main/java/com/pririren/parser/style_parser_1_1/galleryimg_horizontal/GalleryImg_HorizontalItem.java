package com.pririren.parser.style_parser_1_1.galleryimg_horizontal;

import com.pririren.parser.style_parser_1_1.ImgItem;

/**
 * 水平图的一项：名称、图片及点击后打开的样式
 */
public class GalleryImg_HorizontalItem extends ImgItem {
}
