/*
 * Holds one page's tool views and the page's current tool, and routes user actions between those
 * tools, the touch handler and the editor host. bindPage builds a view for each page tool through
 * initView, but only once a host is set. onMeasure turns the space it is given into correctWidth
 * and correctHeight, the size in page units that resizing and sendToolToHost use. A touch down is
 * offered to the touch handler in onInterceptTouchEvent, the rest of the touch arrives in
 * onTouchEvent, and taps come through the gesture detector. Every edit of the current tool ends in
 * notifyToolsChanged, which sends the tool to the host.
 */
package app.editor.tools;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.crop.ScaleHolder;
import com.dratavo.editor.EditorToolsHolder;
import com.dratavo.editor.activity.EditorView;
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.editor.widget.widget.newtool.ArtTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool;
import com.dratavo.editor.widget.widget.newtool.StickyTool;
import com.dratavo.editor.widget.widget.newtool.TextDateTool;
import com.dratavo.editor.widget.widget.newtool.TextboxTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.common.KeyboardUtils;
import app.crop.CropSelector;
import app.document.PdfPage;
import app.editor.choice.ToolOverlayController;
import app.editor.choice.ToolUtilsKt;
import app.editor.toolsettings.BaseToolState;
import app.editor.toolstate.ToolState;
import app.toolsettings.Alignment;
import app.model.ElementId;
import app.overlay.apply.ToolStateApplier;
import app.overlay.apply.UndoRedoState;
import app.overlay.ops.OverlayDispatcher;
import app.toolsettings.TextStyle2;
import datestamp.DateStampOwner;
import kotlin.Pair;
import kotlin.Unit;
import editor.toolbar2.ToolType;
import overlay.touch.OverlayTouchHandler;

/**
 * The layer over one page that holds that page's tool views. It keeps the page's current tool,
 * hands touches to the editor's touch handler (which sees it as an {@link EditorHost}), and
 * passes tool changes on to the editor host. It is laid out in the units the page's tools and
 * fields are kept in (the page at the content's resolution) and drawn scaled by the touch scale
 * (ScaleHolder: view pixels per unit) to the page image fitted into the space it gets, so the
 * touches it gets are already in those units.
 */
public class ToolOverlayView extends FrameLayout implements EditorHost,
        AbstractTextTool.OperationListener, CheckmarkTool.OnCheckMarkUpdateListener,
        CropSelector.SelectionListener {

    /**
     * Null until bindPage; most methods here do nothing while it is null.
     */
    private PdfPage page;
    /**
     * Must be set before bindPage, because refreshTools adds no views while it is null.
     */
    private EditorView documentHost;
    /**
     * Shared by the selection, focus and edit methods. It is set by selectTool,
     * setCurrentToolById, setCurrentTool and attachTool, and cleared by bindPage and
     * clearToolFocus.
     */
    private BaseTool currentTool;
    /**
     * Rebuilt for each bound page, and null when the page is null.
     */
    private PageToolsLoader conditionalToolsListener;

    /**
     * The overlay's size in page units, set on every measure. Resizing, normalize and
     * sendToolToHost use it as the page bounds.
     */
    private int correctWidth;
    private int correctHeight;

    private final ToolOverlayController keyboardController = new ToolOverlayController();
    /**
     * Keeps attach and detach of the keyboard controller from running twice in a row.
     */
    private boolean keyboardListenerAttached;

    /**
     * Used only to detect single taps.
     */
    private final GestureDetector gestureDetector;
    // the touch handler took the current touch's down (it is asked once, in onInterceptTouchEvent);
    // in the constructor it then ends that touch, a tap included, itself
    private boolean handlerDown;

    public ToolOverlayView(Context context) {
        this(context, null);
    }

    public ToolOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                // the tap is already in this overlay's own coordinates (a zoomed page's touches are
                // mapped back by the parent), so it is not scaled again
                if (documentHost != null && !(handlerDown && documentHost.isConstructorState())) {
                    touchHandler().onSingleTap(ToolOverlayView.this, e, false, false);
                }
                return true;
            }
        });
    }

    // ---- page and host -------------------------------------------------------------------

    public PdfPage getPage() {
        return page;
    }

    /**
     * Shows the page's tools: every tool of the page gets its view built for the host's mode
     * and added here.
     */
    public void bindPage(PdfPage page) {
        // The old page's views go first; refreshTools clears them again before adding the new
        // page's views.
        removeAllViews();
        // The previous page's current tool does not carry over.
        currentTool = null;
        this.page = page;
        conditionalToolsListener = page == null ? null : new PageToolsLoader(page);
        refreshTools();
        // the conditional fields follow the fields they name from the start (once the host finds this page laid out)
        post(() -> notifyToolsChanged(null));
        // A new page changes the size onMeasure works from, so the scale and the correct size are
        // worked out again.
        requestLayout();
    }

    /**
     * Re-evaluates the conditions of this page's dependent tools; null until a page is bound.
     */
    public PageToolsLoader getConditionalToolsListener() {
        return conditionalToolsListener;
    }

    public EditorView getDocumentHost() {
        return documentHost;
    }

    public void setDocumentHost(EditorView documentHost) {
        this.documentHost = documentHost;
    }

    /**
     * The host this overlay was shown with; PageLayout sets it before the page is bound.
     */
    public EditorView getDocumentActivityHost() {
        return documentHost;
    }

    private OverlayTouchHandler touchHandler() {
        // A handler is obtained through create on every call; no handler is stored in this view.
        return OverlayTouchHandler.Companion.create(documentHost, this);
    }

    // ---- size ------------------------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a page with a positive width and height takes the scaled path. A missing or empty
        // page is measured like a plain FrameLayout.
        if (page != null && page.getPage() != null && page.getPage().getWidth() > 0 && page.getPage().getHeight() > 0) {
            Point size = ToolViewUtilsKt.measurePageSize(this, widthMeasureSpec, heightMeasureSpec);
            // The scale is set from the page's height and the measured pixel height, then read
            // back from ScaleHolder.
            ScaleHolder.obtain().setHeightScale(page.getPage().getHeight(), size.y);
            float scale = ScaleHolder.obtain().getScale();
            // Dividing by the scale gives page units: a 1080 by 1527 pixel area at scale 1.5 gives
            // 720 by 1018.
            correctWidth = Math.round(size.x / scale);
            correctHeight = Math.round(size.y / scale);
            // The view is then drawn scaled up by the same factor, so 720 units fill the 1080
            // pixels it was given.
            setScaleX(scale);
            setScaleY(scale);
            // Children are laid out at exactly the page-unit size.
            super.onMeasure(MeasureSpec.makeMeasureSpec(correctWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(correctHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Without a page size, the correct size is simply the measured pixel size.
            correctWidth = getMeasuredWidth();
            correctHeight = getMeasuredHeight();
        }
    }

    public int getCorrectWidth() {
        return correctWidth;
    }

    public int getCorrectHeight() {
        return correctHeight;
    }

    @Override
    public int getOverlayWidth() {
        return correctWidth;
    }

    @Override
    public int getOverlayHeight() {
        return correctHeight;
    }

    // ---- EditorHost ------------------------------------------------------------------------

    @Nullable
    @Override
    public BaseTool getCurrentTool() {
        return currentTool;
    }

    /**
     * Unlike selectTool, this neither tells the host nor focuses the tool's view.
     */
    public void setCurrentTool(@Nullable BaseTool tool) {
        currentTool = tool;
    }

    /**
     * Makes the page's tool with this element the current tool; the current tool stays as it is
     * when the page has no such tool.
     */
    public void setCurrentToolById(@NonNull ElementId id) {
        if (page == null || page.getTools() == null) {
            return;
        }
        for (BaseTool tool : page.getTools()) {
            // The first tool whose element equals the id wins.
            if (id.equals(tool.getProperties().element)) {
                currentTool = tool;
                return;
            }
        }
    }

    @Nullable
    @Override
    public ToolType getCurrentToolbarIem() {
        // Returns null while no host is set; the same holds for the constructor item below.
        return documentHost == null ? null : documentHost.getCurrentToolbarItem();
    }

    @Nullable
    @Override
    public editor.tool.ToolType getCurrentToolConstructorItem() {
        return documentHost == null ? null : documentHost.getCurrentToolConstructorItem();
    }

    @Override
    public boolean isToolbarToolView() {
        return documentHost != null && documentHost.isToolbarToolView();
    }

    @NonNull
    @Override
    public String getUserId() {
        // Unlike the other host reads, this one has no null check, so it needs a host to be set.
        return documentHost.getCurrentUserId();
    }

    @Override
    public boolean isOnline() {
        return documentHost != null && documentHost.isOnline();
    }

    @Override
    public boolean isOperationsUnavailable(@Nullable BaseTool tool) {
        // With no host, operations count as unavailable.
        return documentHost == null || documentHost.isOperationsUnavailable(tool);
    }

    @Override
    public void disableScroll() {
        // The keyboard listener follows scrolling: it is detached while scrolling is off and
        // attached again in enableScroll.
        detachKeyboardListener();
        if (documentHost != null) {
            documentHost.disableScroll();
        }
    }

    @Override
    public void enableScroll() {
        attachKeyboardListener();
        if (documentHost != null) {
            documentHost.enableScroll();
        }
    }

    /**
     * With no tool selected the host shows its tool bar.
     */
    @Override
    public void showToolbar() {
        if (documentHost != null) {
            documentHost.changeFillingStateToolbarView(null);
        }
    }

    /**
     * The host swaps its tool bar for the bar of the current tool.
     */
    @Override
    public void hideToolbar() {
        // Without a current tool, nothing changes.
        if (documentHost != null && currentTool != null) {
            documentHost.changeFillingStateToolbarView(currentTool);
        }
    }

    @Override
    public void onToolsChanged() {
        // With no current tool, this ends in the host's conditional tool check instead of a send.
        notifyToolsChanged(currentTool);
    }

    @Override
    public void onToolSelectionCleared() {
        if (documentHost != null) {
            documentHost.changeFillingStateToolbarView(null);
        }
    }

    /**
     * A move of the current tool has started: the keyboard goes, the tool stays current and
     * focused so that it is sent when it loses the focus.
     */
    @Override
    public void onPageChanged() {
        // Only the keyboard is hidden; the current tool and its focus are untouched.
        if (KeyboardUtils.isKeyboardShown()) {
            KeyboardUtils.hideKeyboard(this, false);
        }
    }

    /**
     * Makes the tool current, lets the tool state for the host's mode mark it selected, and
     * gives its view the focus.
     */
    @Override
    public void selectTool(@NonNull BaseTool tool) {
        // A tool without a view is ignored, and the current tool stays as it was.
        if (tool.getView() == null) {
            return;
        }
        // The host picks the toolbar item only when the current tool actually changes, so
        // selecting the same tool again does not reach the host.
        if (currentTool != tool) {
            currentTool = tool;
            if (documentHost != null) {
                documentHost.selectToolbarItemForTool(tool);
            }
        }
        // Focus is requested only when the view lacks it.
        if (!tool.getView().hasFocus()) {
            tool.getView().requestFocus();
        }
    }

    @Override
    public void refreshToolbar() {
        if (documentHost == null) {
            return;
        }
        // A current tool gets its own bars; without one, the host falls back to its plain tool
        // bar.
        if (currentTool != null) {
            documentHost.updateBars(currentTool, false);
        } else {
            documentHost.changeFillingStateToolbarView(null);
        }
    }

    /**
     * In constructor state a tap on an empty spot places a field of the chosen constructor item
     * there and opens its settings dialog; a radio group is made there from its dialog's options
     * (RadioToolCreator).
     */
    @Override
    public void dispatchMotionEvent(@NonNull MotionEvent event) {
        editor.tool.ToolType item = getCurrentToolConstructorItem();
        // The constructor item is null whenever no host is set, so documentHost is non-null past
        // this check.
        if (item == null || page == null) {
            return;
        }
        BaseTool tool = page.createTool(item, getContext());
        // The new tool is centred on the tap, in overlay units.
        ToolUtilsKt.centerToolAtEvent(tool, event, this);
        // A radio tool is neither added nor selected here; only its dialog opens.
        if (item != editor.tool.ToolType.Radio) {
            addTool(tool, false);
            selectTool(tool);
        }
        documentHost.showEditFillableToolDialog(tool, event);
    }

    @Override
    public void addTool(@NonNull BaseTool tool, boolean showSoftKeyboard) {
        // Index -1 puts the view on top of the other tools.
        ToolViewUtilsKt.addTool(this, tool, -1, showSoftKeyboard, true);
    }

    /**
     * Builds a new tool of the current toolbar item at the event; null without a toolbar item.
     */
    @Nullable
    @Override
    public BaseTool findToolForTouch(@NonNull MotionEvent event) {
        ToolType item = getCurrentToolbarIem();
        if (item == null || page == null) {
            return null;
        }
        // The new tool is made for this page's id but is not added to the page here.
        return item.createTool(event, page.getId(), getContext());
    }

    /**
     * The topmost visible tool whose view contains the event. With includeCenter the hit area of
     * each tool is its view's bounds as laid out; otherwise the tool's own hit test decides.
     */
    @Nullable
    @Override
    public BaseTool findToolForMotionEvent(@NonNull MotionEvent event, boolean includeCenter) {
        // Later children are drawn above earlier ones, so the loop runs from the last child to
        // find the topmost tool.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Only views tagged with their tool and VISIBLE count; invisible and gone views are
            // skipped.
            if (!(child.getTag() instanceof BaseTool) || child.getVisibility() != VISIBLE) {
                continue;
            }
            BaseTool tool = (BaseTool) child.getTag();
            // Each child tries its tool's own hit test and then its bounds before a lower child is
            // tried. A lower tool's hit test therefore never beats an upper tool's bounds.
            if (ToolUtilsKt.isTouchInsideTool(tool, event)) {
                return tool;
            }
            if (includeCenter) {
                // The bounds include the child's position: a child at 100, 50 sized 200 by 40
                // takes a touch at 150, 70 but not one at 310, 70.
                RectF bounds = new RectF(child.getX(), child.getY(),
                        child.getX() + child.getWidth(), child.getY() + child.getHeight());
                if (bounds.contains(event.getX(), event.getY())) {
                    return tool;
                }
            }
        }
        return null;
    }

    @Nullable
    @Override
    public BaseTool findToolAtEvent(@NonNull MotionEvent event) {
        // Only each tool's own hit test counts here, not its view's bounds.
        return findToolForMotionEvent(event, false);
    }

    /**
     * Extends the stroke of the tool being drawn.
     */
    @Override
    public void onTouchMoved(@NonNull MotionEvent event) {
        // The points are in overlay units, the same units the stroke's tool is kept in.
        if (currentTool instanceof ArtTool) {
            ((ArtTool) currentTool).addEndPoint(event.getX(), event.getY());
        }
    }

    /**
     * Takes the focus from the current tool, which the overlay forgets. With resetState the host
     * shows its plain tool bar.
     */
    @Override
    public void clearToolFocus(boolean resetState) {
        BaseTool tool = currentTool;
        if (tool != null && tool.getView() != null) {
            tool.getView().clearFocus();
        }
        // The tool is forgotten even when it has no view.
        currentTool = null;
        if (resetState) {
            onToolSelectionCleared();
        }
        // The keyboard is hidden whether or not resetState is set.
        if (KeyboardUtils.isKeyboardShown()) {
            KeyboardUtils.hideKeyboard(this, false);
        }
    }

    @Override
    public void showOfflineDialog() {
        if (documentHost != null) {
            documentHost.showOfflineDialog();
        }
    }

    // ---- touches ---------------------------------------------------------------------------

    /**
     * A touch that begins a move or a resize of the current tool, or a stroke, is the overlay's
     * even where it starts on a tool's view.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the down is offered to the handler. Later events of a touch this overlay does not
        // take go to the child that took the down.
        if (documentHost == null || page == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // The result is kept for the tap check and replaced on every down, so it holds for the
        // current touch only.
        handlerDown = touchHandler().onTouchDown(this, event, false);
        return handlerDown;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (documentHost == null || page == null) {
            return false;
        }
        // The detector sees every event of the touch, so it can pair the down with the up of a
        // tap.
        gestureDetector.onTouchEvent(event);
        OverlayTouchHandler handler = touchHandler();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taking the down makes the rest of the touch come to this method.
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.onTouchUp(this, event, false);
                return true;
            default:
                // Other actions, such as a second pointer, are consumed without handling.
                return true;
        }
    }

    /**
     * The touch handler resizes the current tool to the selection it tracks.
     */
    @Override
    public void onCropChanged(@NonNull RectF rect) {
        BaseTool tool = currentTool;
        if (tool == null) {
            return;
        }
        // The rect is in overlay units, so it is copied onto the tool as it is before normalize is
        // given the overlay's page-unit size.
        tool.setX(rect.left);
        tool.setY(rect.top);
        tool.setWidth(rect.width());
        tool.setHeight(rect.height());
        tool.normalize(correctWidth, correctHeight);
    }

    @Override
    public void onCropReset() {
        // Ending the crop sends the current tool's final size to the host.
        if (currentTool != null) {
            sendToolToHost(currentTool);
        }
    }

    // ---- tool views ------------------------------------------------------------------------

    /**
     * Rebuilds the views of the page's tools for the host's current mode.
     */
    public void refreshTools() {
        removeAllViews();
        // No views are built without a page, a host and a tool list, but the old views are gone
        // either way.
        if (page == null || documentHost == null || page.getTools() == null) {
            return;
        }
        // The loop runs over a copy, so a change to the page's list during initView cannot disturb
        // it.
        for (BaseTool tool : new ArrayList<>(page.getTools())) {
            View view = app.editor.choice.ToolUtilsKt.initView(tool, this, true);
            // A view that already has a parent is not added again; addView would throw for it.
            if (view != null && view.getParent() == null) {
                addView(view);
            }
        }
    }

    /**
     * Adds an existing page tool's view at the given child index (-1 for the top).
     */
    public void addToolView(BaseTool tool, int index) {
        View view = app.editor.choice.ToolUtilsKt.initView(tool, this, true);
        if (view != null && view.getParent() == null) {
            // An index outside 0 to the child count becomes the top: with 3 children, both -1 and
            // 5 become 3.
            addView(view, index < 0 || index > getChildCount() ? getChildCount() : index);
        }
    }

    /**
     * Puts a tool on the page and shows it, keeping it current.
     */
    public void attachTool(BaseTool tool) {
        // The page gets the tool only once, even when attachTool is called again for it.
        if (page != null && page.indexOfTool(tool) < 0) {
            page.addTool(tool, -1);
        }
        addToolView(tool, -1);
        // The tool becomes current without the host being told or its view focused.
        currentTool = tool;
    }

    public void sendToolToHost(BaseTool tool) {
        // The host gets the tool together with the overlay's size in page units.
        ToolViewUtilsKt.sendToolToHost(documentHost, tool, new Point(correctWidth, correctHeight));
    }

    /**
     * Shows a tool view in the mode the host is in, so a view whose state changed is redrawn.
     */
    public void bindToolView(View view) {
        if (view != null && view.getTag() instanceof BaseTool && documentHost != null) {
            ((BaseTool) view.getTag()).normalize(correctWidth, correctHeight);
            view.invalidate();
        }
    }

    /**
     * Asks the parent chain to bring the tool's view on screen.
     */
    public void scrollToolIntoView(BaseTool tool) {
        View view = tool.getView();
        if (view != null) {
            // The rectangle is in the view's own coordinates, so it covers the whole view.
            Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
            view.requestRectangleOnScreen(rect, false);
        }
    }

    public void focusCurrentToolView() {
        if (currentTool != null && currentTool.getView() != null) {
            currentTool.getView().requestFocus();
        }
    }

    /**
     * Runs once the tool change has been laid out: the host updates its bars for the tool.
     */
    public void postToolChange(final BaseTool tool) {
        post(() -> {
            // The check drops a posted change when another tool has become current in the
            // meantime.
            if (documentHost != null && tool == currentTool) {
                documentHost.updateBars(tool, false);
            }
        });
    }

    /**
     * The tool was edited: the host gets it and re-checks conditional tools.
     */
    public void notifyToolsChanged(@Nullable BaseTool tool) {
        if (documentHost == null) {
            return;
        }
        // A given tool is only sent to the host; the conditional check runs only for a null tool,
        // such as the one bindPage posts.
        if (tool != null) {
            sendToolToHost(tool);
        } else {
            documentHost.checkConditionalTools();
        }
    }

    /**
     * A date field was tapped: the host opens its date picker for the current tool.
     */
    public void onPageReady() {
        // Only a current date field updates the bars here.
        if (documentHost != null && currentTool instanceof TextDateTool) {
            documentHost.updateBars(currentTool, false);
        }
    }

    public boolean isPopupShowing() {
        return KeyboardUtils.isKeyboardShown();
    }

    public void attachKeyboardListener() {
        // Repeated calls attach the controller only once.
        if (!keyboardListenerAttached) {
            keyboardController.attach(this);
            keyboardListenerAttached = true;
        }
    }

    public void detachKeyboardListener() {
        if (keyboardListenerAttached) {
            keyboardController.detach(false);
            keyboardListenerAttached = false;
        }
    }

    // ---- focus moves -----------------------------------------------------------------------

    public void focusTool(@Nullable BaseTool tool) {
        focusTool(tool, false);
    }

    /**
     * Makes the tool current and focuses its view; a text field also gets the keyboard when
     * asked. A null tool clears the focus.
     */
    public void focusTool(@Nullable BaseTool tool, boolean showKeyboard) {
        if (tool == null) {
            // A null tool, such as a missing next tool, clears the focus and puts the host's plain
            // tool bar back.
            clearToolFocus(true);
            return;
        }
        selectTool(tool);
        // The keyboard is toggled only when it is asked for and the tool wants it on focus.
        if (showKeyboard && tool.shouldOpenKeyboardWhenFocused()) {
            KeyboardUtils.INSTANCE.toggleKeyboard(tool.getView());
        }
    }

    public void focusNextTool() {
        if (page != null && currentTool != null) {
            // When getNextTool finds nothing and returns null, focusTool clears the focus.
            focusTool(page.getNextTool(currentTool), true);
        }
    }

    public void focusPreviousTool() {
        if (page != null && currentTool != null) {
            focusTool(page.getPreviousTool(currentTool), true);
        }
    }

    /**
     * Leaves the current field unfilled and moves on to the next unfilled one.
     */
    public void skipCurrentTool() {
        if (page != null && currentTool != null) {
            focusTool(page.findNextUnfilledTool(currentTool), true);
        }
    }

    public void clearCurrentTool() {
        if (currentTool != null) {
            // The cleared tool is sent to the host like any other edit.
            currentTool.clearTool();
            notifyToolsChanged(currentTool);
        }
    }

    public void clearFocusInternal() {
        // Keeps the host's tool bar as it is, unlike focusTool with a null tool.
        clearToolFocus(false);
    }

    public void deleteCurrentTool(boolean updateBase) {
        ToolViewUtilsKt.removeCurrentTool(this, updateBase);
    }

    public void increaseCurrentTool() {
        if (currentTool != null) {
            // Both resizes are given the overlay's page-unit size, and the resized tool is then
            // sent to the host.
            ToolUtilsKt.increaseAndNormalize(currentTool, correctWidth, correctHeight);
            notifyToolsChanged(currentTool);
        }
    }

    public void decreaseCurrentTool() {
        if (currentTool != null) {
            ToolUtilsKt.decreaseToolSafely(currentTool, correctWidth, correctHeight);
            notifyToolsChanged(currentTool);
        }
    }

    public boolean isCurrentToolDate() {
        return currentTool instanceof TextDateTool;
    }

    public void toggleDateStamp() {
        // Only a tool that owns a date stamp can switch it.
        if (currentTool instanceof DateStampOwner) {
            ((DateStampOwner) currentTool).switchDateStamp();
            notifyToolsChanged(currentTool);
        }
    }

    // ---- settings of the current tool ------------------------------------------------------

    /**
     * A picked text replaces the text of the current text field; commit ends the edit.
     */
    public void onTextSelected(@Nullable String text, boolean commit) {
        // Only text fields take the text; a null text becomes an empty one.
        if (currentTool instanceof AbstractTextTool) {
            ((AbstractTextTool) currentTool).setText(text == null ? "" : text);
            if (commit) {
                notifyToolsChanged(currentTool);
                // After a commit, the next unfilled field takes the focus with the keyboard. With
                // no page or no such field, the focus is cleared.
                focusTool(page == null ? null : page.findNextUnfilledTool(currentTool), true);
            }
        }
    }

    public void setToolBackgroundColor(@Nullable String color) {
        // Only text boxes and stickies take a background colour here; for any other tool nothing
        // is sent.
        if (currentTool instanceof TextboxTool) {
            ((TextboxTool) currentTool).setBgColor(color);
        } else if (currentTool instanceof StickyTool) {
            ((StickyTool) currentTool).setBgColor(color);
        } else {
            return;
        }
        notifyToolsChanged(currentTool);
    }

    public void setToolBorderColor(@Nullable String color) {
        if (currentTool instanceof TextboxTool) {
            ((TextboxTool) currentTool).setBorderColor(color);
            notifyToolsChanged(currentTool);
        }
    }

    /**
     * The picked date, in the field's own format, becomes the text of the current date field.
     */
    public void setDate(Calendar date) {
        if (currentTool instanceof TextDateTool) {
            TextDateTool tool = (TextDateTool) currentTool;
            // The date is written through the field's own formatter, so each date field keeps its
            // format.
            tool.setText(tool.getDateFormater().format(date.getTime()));
            notifyToolsChanged(tool);
        }
    }

    public void setFont(@Nullable String fontName) {
        if (currentTool instanceof AbstractTextTool) {
            ((AbstractTextTool) currentTool).setFontFamily(fontName);
            notifyToolsChanged(currentTool);
        }
    }

    public void setFontSize(int size) {
        if (currentTool instanceof AbstractTextTool) {
            ((AbstractTextTool) currentTool).setFontSize(size);
            notifyToolsChanged(currentTool);
        }
    }

    public void setGravity(Alignment gravity) {
        if (currentTool instanceof AbstractTextTool) {
            ((AbstractTextTool) currentTool).setGravity(gravity);
            notifyToolsChanged(currentTool);
        }
    }

    public void setStyle(TextStyle2 style) {
        if (currentTool instanceof AbstractTextTool) {
            ToolUtilsKt.applyTextStyle((AbstractTextTool) currentTool, style);
            notifyToolsChanged(currentTool);
        }
    }

    public void setToolColor(String color) {
        if (currentTool != null) {
            currentTool.updateColor(color, getContext());
            notifyToolsChanged(currentTool);
        }
    }

    // ---- listeners set on tools ------------------------------------------------------------

    /**
     * A text field finished an edit.
     */
    @Override
    public void onEditFinished() {
        notifyToolsChanged(currentTool);
    }

    // ---- changes from the host -------------------------------------------------------------

    /**
     * Settings from the tool dialog: they create or update the current tool.
     */
    public void onToolSettingsChanged(@NonNull BaseToolState settings, @Nullable Pair<Float, Float> coordinates) {
        OverlayDispatcher.INSTANCE.dispatch(this, settings, coordinates);
    }

    /**
     * Replays an undo or redo step on this page. Tool events stay unrecorded until the step's
     * animation is over; then the undo/redo manager records again.
     */
    public void applyUndoRedoState(@NonNull UndoRedoState state) {
        // The callback ends the suppression of tool events once the applier calls it. Returning
        // Unit satisfies the Kotlin function type.
        ToolStateApplier.INSTANCE.apply(state, this, () -> {
            EditorToolsHolder.INSTANCE.getListeners().endSuppression();
            return Unit.INSTANCE;
        });
    }

    /**
     * A checkmark of this page changed: a checked radio unchecks the other radios of its group,
     * the mark is redrawn and the change goes to the host.
     */
    public void updateCheckMark(@NonNull BaseTool tool, boolean isChecked) {
        // Example: in a group of radios A, B and C with B checked, checking A unchecks B and
        // leaves A and C as they are.
        if (isChecked && tool instanceof RadiogroupTool && ((RadiogroupTool) tool).getRadioGroupItems() != null) {
            for (BaseTool item : ((RadiogroupTool) tool).getRadioGroupItems().values()) {
                // Every group item is cast to CheckmarkTool, so the group must hold only
                // checkmarks.
                if (item != tool && ((CheckmarkTool) item).isChecked()) {
                    ((CheckmarkTool) item).setChecked(false);
                }
            }
        }
        if (tool instanceof CheckmarkTool) {
            ((CheckmarkTool) tool).invalidateCheckMarkDrawable(false);
        }
        // Only the changed tool is sent; radios unchecked above are not sent one by one here.
        notifyToolsChanged(tool);
    }

    @Override
    public void onCheckMarkUpdate(BaseTool tool, boolean isChecked) {
        // Passed on to the host unchanged.
        if (documentHost != null) {
            documentHost.onCheckMarkUpdate(tool, isChecked);
        }
    }
}
