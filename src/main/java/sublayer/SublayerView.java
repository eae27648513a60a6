/*
 * Renders a model's text as one bold, single-line view and positions it on a page. createView
 * builds or reuses one TextView, styles it from the model content and fills in the text by type.
 * computeBounds then measures that view and derives its rectangle from the page size, alignment
 * and offsets, so createView must run before computeBounds.
 */
package sublayer;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavo.common_uses.DensityUtils;
import com.dratavo.editor.widget.widget.newtool.SublayerModel;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

public class SublayerView {
	private SublayerTextView view;
	private SublayerModel model;
	private int pageNumber;
	private int pageCount;

	public SublayerModel getModel() {
		return model;
	}

	public String getType() {
		return model.type;
	}

	public SublayerView(SublayerModel model, int pageNumber, int pageCount) {
		this.model = model;
		this.pageNumber = pageNumber;
		this.pageCount = pageCount;
	}

	public View createView(Context context, int pageNumber) {
		if (view == null) {
			view = new SublayerTextView(context);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		view.setTextColor(BaseTool.getColorInt(BaseTool.fixColor(model.getContent().fontColor)));
		view.setAlpha(model.getContent().alpha);
		// Example: fontSize 30 at density 2 gives 30 / 2 - 1 = 14, truncated to int and used as a
		// scaled-pixel size.
		view.setTextSize((int) (model.getContent().fontSize / context.getResources().getDisplayMetrics().density - 1));
		view.setTypeface(null, Typeface.BOLD);
		view.setSingleLine(true);

		if ("watermark".equals(getType())) {
			try {
				// Text is URL-decoded; on UnsupportedEncodingException the view keeps its previous
				// text.
				view.setText(URLDecoder.decode(model.getContent().text, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				DensityUtils.w(e);
			}
			view.setRotation(model.getContent().rotation);
		} else {
			// Numbering and bates use this call's pageNumber argument, which shadows the field and
			// counts from 0. Example: "%current% / %total%" with pageNumber 2 and pageCount 5
			// becomes "3 / 5".
			if ("numbering".equals(getType())) {
				view.setText(model.getContent().text
						.replace("%current%", String.valueOf(pageNumber + 1))
						.replace("%total%", String.valueOf(pageCount)));
			} else if ("bates".equals(getType())) {
				// Example: digitCount 4, startNumber 10 and pageNumber 2 give "0012", which is
				// then placed between prefix and suffix.
				String number = String.format("%0" + model.getContent().digitCount + "d", model.getContent().startNumber + pageNumber);
				view.setText(String.format("%1$s%2$s%3$s", model.getContent().prefix, number, model.getContent().suffix));
			} else {// datetime
				Date date = new Date(model.getContent().timeUTC);
				view.setText(TextTool.getDateFormater(model.getContent().format).format(date));
			}

			// Offsets become padding only for non-watermark types; computeBounds also adds offsetR
			// and offsetT to the measured size.
			view.setPadding(model.getContent().offsetL, model.getContent().offsetT, model.getContent().offsetR, model.getContent().offsetB);
		}

		return view;
	}

	public class SublayerTextView extends TextView {
		public SublayerTextView(Context context) {
			super(context);
		}
	}

	/**
	 * The AT_MOST spec built from width is passed as the width spec and the UNSPECIFIED one as the
	 * height spec, so text width is capped but height is free. Returns height then width, or null
	 * if createView has not run.
	 */
	private Pair<Integer, Integer> measure(int height, int width) {
		int h = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
		int w = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED);
		if (view == null)
			return null;

		view.measure(h, w);
		return new Pair<>(view.getMeasuredHeight(), view.getMeasuredWidth());
	}

	public Rect computeBounds(int h, int w) {
		Pair<Integer, Integer> measuredSize = measure(h, w);
		int x, y;
		int width, height;
		if ("watermark".equals(getType())) {
			// Example: page w 1000 and h 800 with a measured width of 200 and height of 40 give x
			// 400 and y 380, centering a 200 by 40 rectangle.
			x = w / 2 - measuredSize.second / 2;
			y = h / 2 - measuredSize.first / 2;
			width = measuredSize.second;
			height = measuredSize.first;
		} else {
			SublayerModel model = getModel();
			// align holds a vertical code (T, M or bottom) followed by a horizontal one (L, C or right)
			String verticalAlign = model.getContent().align.substring(0, 1);
			// A one-character align leaves the horizontal code empty, which the check below
			// handles like the right-hand case.
			String horizontalAlign = model.getContent().align.substring(1);
			// Example: w 1000, measured width 200 and offsetR 10 give x = 1000 - 200 - 10 = 790.
			if ("L".equals(horizontalAlign))
				x = model.getContent().offsetL;
			else
				x = ("C".equals(horizontalAlign) ? w / 2 - measuredSize.second / 2 : w - measuredSize.second - model.getContent().offsetR);
			// Any vertical code other than T or M places the view offsetB above the bottom edge.
			if ("T".equals(verticalAlign))
				y = model.getContent().offsetT;
			else
				y = ("M".equals(verticalAlign) ? h / 2 - measuredSize.first / 2 : h - measuredSize.first - model.getContent().offsetB);
			// Example: measured 200 by 40 with offsetR 10 and offsetT 5 gives a 210 by 45
			// rectangle starting at (x, y).
			width = measuredSize.second + model.getContent().offsetR;
			height = measuredSize.first + model.getContent().offsetT;
		}
		return new Rect(x, y, x + width, y + height);
	}
}
