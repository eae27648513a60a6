/*
 * Drawer layout that, while a registered drawer view is open, takes any touch event to the right
 * of that drawer's width and closes the drawer instead of passing the event on.
 */
package com.dratavo.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PDFDrawerLayout extends androidx.drawerlayout.widget.DrawerLayout
{
    private View drawerView;

    public PDFDrawerLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // A touch outside the open drawer closes it
        if (drawerView != null && isDrawerOpen(drawerView) && ev.getX() > drawerView.getWidth())
        {
            closeDrawer(drawerView);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Until this is called, drawerView is null and interception falls back to plain DrawerLayout
     * behaviour.
     */
    public void setView(View view)
    {
        this.drawerView = view;
    }
}
