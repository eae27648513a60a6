/*
 * Places a DateStamp view beside a tool's view inside the same parent overlay. show first runs
 * updatePosition, which computes a spot from the tool's content rect and the overlay size, then
 * attaches the popup to the anchor's parent or moves it there from another parent. detach removes
 * the popup and, when asked, drops the anchor so that later show and updatePosition calls do
 * nothing. The tool must implement DateStampOwner and its view's parent must be a ToolOverlayView,
 * because both are cast during positioning.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import com.dratavo.common_uses.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.editor.tools.ToolOverlayView;
import datestamp.DateStamp;
import datestamp.DateStampOwner;

public class DateStampOverlay {
    // date stamp dialog
    private static final int STAMP_WIDTH = 114;
    private static final int STAMP_HEIGHT = 27;

    private View anchorView;
    private DateStamp popup;
    private BaseTool tool;

    /**
     * Captures the tool's view at construction; a view created later is not picked up.
     */
    public DateStampOverlay(DateStamp popup, BaseTool tool) {
        this.popup = popup;
        this.tool = tool;
        this.anchorView = tool.getView();
    }

    /**
     * Builds four candidate rectangles from the cell's edges with a 2-pixel gap and returns the
     * top-left corner of the first that fits fully inside the canvas, or (0,0) if none fits. For
     * example, with cell right 300, cell top 100 and a 114x27 popup, the first candidate spans x
     * 302 to 416 and y 86.5 to 113.5.
     */
    private PointF computePosition(Size popupSize, Size canvasSize, RectF cellRect) {
        PointF result = new PointF();
        RectF popupRect = new RectF();
        RectF windowRect = new RectF(0, 0, canvasSize.getWidth(), canvasSize.getHeight());

        List<RectF> availableRects = new ArrayList<>();
        //right
        popupRect.left = cellRect.right + 2f;
        popupRect.top = cellRect.top - popupSize.getHeight() / 2f;
        popupRect.right = popupRect.left + popupSize.getWidth();
        popupRect.bottom = popupRect.top + popupSize.getHeight();
        availableRects.add(popupRect);
        //top
        RectF newPopupRect = new RectF(popupRect);
        newPopupRect.top = 1f;
        availableRects.add(newPopupRect);
        //inside
        newPopupRect = new RectF(newPopupRect);
        newPopupRect.left = cellRect.right - popupSize.getWidth() - 2f;
        newPopupRect.top = cellRect.top - popupSize.getHeight() - 2f;
        newPopupRect.right = cellRect.right - 2f;
        newPopupRect.bottom = cellRect.bottom - popupSize.getHeight() - 2f;
        availableRects.add(newPopupRect);
        //bottom
        newPopupRect = new RectF(newPopupRect);
        newPopupRect.top = cellRect.bottom + 2f;
        availableRects.add(newPopupRect);

        for (RectF rect : availableRects) {
            if (windowRect.contains(rect)) {
                result = new PointF(rect.left, rect.top);
                break;
            }
        }

        return result;
    }

    /**
     * Formats today as MM/dd/yyyy in the default time zone.
     */
    public static String getCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        return dateFormat.format(new Date());
    }

    /**
     * With forGood false the anchor is kept, so show can reattach the popup later.
     */
    public void detach(boolean forGood) {
        if (this.anchorView != null && this.anchorView.getParent() != null) {
            ((ViewGroup) this.anchorView.getParent()).removeView(popup);
        }
        if (forGood) {
            this.anchorView = null;
        }
    }

    /**
     * Canvas bounds come from the overlay's corrected size, and the x result is nudged 1 dp to the
     * right.
     */
    public void updatePosition() {
        if (popup != null && anchorView != null && anchorView.getParent() != null) {
            PointF newCoordinates = computePosition(
                    new Size(STAMP_WIDTH, STAMP_HEIGHT),
                    new Size(
                            ((ToolOverlayView) anchorView.getParent()).getCorrectWidth(),
                            ((ToolOverlayView) anchorView.getParent()).getCorrectHeight()
                    ),
                    ((DateStampOwner) tool).getContentRect()
            );

            popup.setPosition(newCoordinates.x + DensityUtils.dpToPx(1, anchorView.getContext()),
                    newCoordinates.y);
        }
    }

    public void show() {
        if (anchorView == null || popup == null) {
            return;
        }
        updatePosition();
        // Not attached yet means add to the anchor's parent; attached elsewhere means move it;
        // already in the right parent means only reposition and redraw.
        if (popup.getParent() == null && anchorView.getParent() != null) {
            ((ViewGroup) anchorView.getParent()).addView(popup, STAMP_WIDTH, STAMP_HEIGHT);
        } else if (anchorView.getParent() != null && popup.getParent() != anchorView.getParent()) {
            ((ViewGroup) popup.getParent()).removeView(popup);
            ((ViewGroup) anchorView.getParent()).addView(popup, STAMP_WIDTH, STAMP_HEIGHT);
        }
        popup.invalidate();
    }
}
