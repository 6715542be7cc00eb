package com.pririren.parser.style_parser_1_1.coverflow;

import com.pririren.parser.style_parser_1_1.ImgItem;

/**
 * 3D画廊的一项：名称、图片及点击后打开的样式
 */
public class CoverFlowItem extends ImgItem {
}
