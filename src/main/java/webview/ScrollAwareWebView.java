/*
 * A WebView that, in mode 0, claims each touch gesture from its parents and gives it back once the
 * content can scroll no further. On ACTION_DOWN it asks its ancestors not to intercept, and it
 * releases them on up or cancel. It also releases them when an over-scroll is clamped at an edge,
 * so an enclosing container can take over the rest of the drag. Other modes behave as a plain
 * WebView.
 */
package webview;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ScrollAwareWebView extends WebView
{
    public final int mode;

    public ScrollAwareWebView(Context context, int mode)
    {
        super(context);
        this.mode = mode;
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
    {
        switch (mode)
        {
            case 0:
            {
                // Clamped means the scroll has hit the content's edge in that axis.
                if (clampedX || clampedY)
                {
                    requestDisallowInterceptTouchEvent(false);
                }
                super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
                break;
            }
            default:
            {
                super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
                break;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        switch (mode)
        {
            case 0:
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    //使外层的父容器和抽屉不拦截我们的事件
                    requestDisallowInterceptTouchEvent(true);
                }
                else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    requestDisallowInterceptTouchEvent(false);
                }
                return super.onTouchEvent(event);
            }
            default:
            {
                return super.onTouchEvent(event);
            }
        }
    }
}
