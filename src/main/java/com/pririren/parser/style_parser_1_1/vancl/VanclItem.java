package com.pririren.parser.style_parser_1_1.vancl;

import com.pririren.parser.style_parser_1_1.ImgItem;

/**
 * 热卖商品图的一项：名称、图片及点击后打开的样式
 */
public class VanclItem extends ImgItem {
}
