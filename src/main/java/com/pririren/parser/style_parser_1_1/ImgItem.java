/*
 * Holds the fields shared by image list items as strings that start null: id, name, image, and the
 * style to open on click. Subclasses add their own fields, and ListReplyParser.readImgItemField
 * fills these four from a reply.
 */
package com.pririren.parser.style_parser_1_1;

import org.dns.framework.entity.BaseEntity;

/**
 * 带图片的列表项：名称、图片及点击后打开的样式（3D画廊、水平图、热卖商品图、优惠券共用）
 */
public class ImgItem extends BaseEntity {

	private String id = null;
	private String name = null;
	private String img = null;
	private String item_style_id = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getItem_style_id() {
		return item_style_id;
	}

	public void setItem_style_id(String item_style_id) {
		this.item_style_id = item_style_id;
	}
}
