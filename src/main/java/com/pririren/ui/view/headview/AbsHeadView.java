/*
 * Base for head views, holding the title text that subclasses display.
 */
package com.pririren.ui.view.headview;

import com.pririren.ui.view.AbsView;

public abstract class AbsHeadView extends AbsView {

	public String text = null;

	public void setText(String text) {
		this.text = text;
	}
}
