package com.pririren.ui.view.bodyview;

/**
 * “更多”页的主体（id 100000）：前四项之外的菜单项的文字列表
 */
public class Body_More extends Body_TextListView {
}
