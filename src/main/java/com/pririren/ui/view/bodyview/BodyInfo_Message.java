/*
 * Shows one stored message, with its time, its text and an optional image, and hides the tab group
 * while it is open. The image URL is rewritten and downloaded asynchronously under the tag "Img".
 * The download callback scales the bitmap to the screen size and sets it only while the page's
 * image view still exists.
 */
package com.pririren.ui.view.bodyview;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.R;
import com.pririren.message.contact.MessageInfo;
import com.pririren.tool.GlobalAttribute;
import com.pririren.tool.SendXml;
import com.pririren.tool.Tool;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.net.DownLoadImageBackInterface;

public class BodyInfo_Message extends AbsBodyView implements
		DownLoadImageBackInterface {

	private View view = null;
	private MessageInfo info = null;
	private ImageView img = null;
	private final String Img = "Img";

	@Override
	public void handle(BaseEntity baseEntity) {

	}

	@Override
	public void backMethod() {
		((RelativeLayout) bodyParentView).removeView(view);
		view = null;
		info = null;
		img = null;
	}

	/**
	 * Must be called before show, which reads info when it builds the view.
	 */
	public void setMessageInfo(MessageInfo info) {
		this.info = info;
	}

	@Override
	public void show() {
		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.body_info_message, null);
			TextView time = (TextView) view.findViewById(R.id.time);
			time.setText(info.getDatetime());
			TextView content = (TextView) view.findViewById(R.id.content);
			content.setText(info.getContent());
			img = (ImageView) view.findViewById(R.id.img);
			if (Tool.isNull(info.getImgUrl())) {
				img.setVisibility(View.GONE);
			} else {
				String url = info.getImgUrl().replaceAll("http", "http:");
				if (url.indexOf("small") != -1) {
					url = url.replaceAll("small", "original");
				}
				// Placeholder shown until the download callback replaces it.
				img.setImageResource(R.drawable.pic_wait3);
				SendXml.sendDownLoadImg(Img, url, this, activity, 0);
			}
		}
		// Hidden here, whereas the login pages make it visible again in their own show.
		tagGroup.setVisibility(View.GONE);
		super.removeAllView_Map();
		((RelativeLayout) bodyParentView).addView(view);
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void DownImageBackInterface(int id, Bitmap bitmap, String stype,
			String picPath) {
		// backMethod nulls img, so a download that finishes after the page is left is discarded.
		if (bitmap != null && stype.equals(Img) && img != null) {
			Bitmap b = Tool.ResizeImage(bitmap, GlobalAttribute.ScreenWidth,
					GlobalAttribute.ScreenHeight);
			img.setImageBitmap(b);
		}
	}

}
