package com.pririren.parser.style_parser_1_1.seckill_special;

import com.pririren.parser.style_parser_1_1.textlist.TextListViewParser;

/**
 * 本客户端没有该样式的主体视图：按通用列表回复解析为文字列表
 */
public class SeckillAndSpecialParser extends TextListViewParser {}
