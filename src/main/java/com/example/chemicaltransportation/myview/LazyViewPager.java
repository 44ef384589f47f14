/*
 * A ViewPager whose adapter is wrapped so each page slot starts as an empty FrameLayout, and the
 * real page is built only when that slot becomes the current page. setAdapter swaps in
 * LazyAdapter, and ViewPager creates holders for the current and neighbouring slots.
 * setPrimaryItem asks the wrapped adapter to build its page inside the current holder, and
 * destroyItem hands that page back before dropping the holder. The holder's tag is the shared
 * state that marks a slot as already built.
 */
package com.example.chemicaltransportation.myview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 懒加载的 ViewPager：相邻页只放一个空容器，某页成为当前页时才调用页面 adapter 的
 * instantiateItem 生成真正的页面（新闻/消息分类页各自请求数据，不预先请求相邻页）。
 */
public class LazyViewPager extends ViewPager {

    /** 与 ViewPager.OnPageChangeListener 相同的回调 */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // A null adapter is passed through unwrapped, so clearing the pager still works.
        super.setAdapter(adapter == null ? null : new LazyAdapter(adapter));
    }

    /** 每页一个空 FrameLayout，成为当前页（setPrimaryItem）时才填入真正的页面，页面对象记在 tag 里。 */
    private static class LazyAdapter extends PagerAdapter {
        private final PagerAdapter pages;

        LazyAdapter(PagerAdapter pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The holder is both the view added to the pager and the key object ViewPager keeps,
            // which is why isViewFromObject compares them by identity.
            FrameLayout holder = new FrameLayout(container.getContext());
            container.addView(holder);
            return holder;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // 没有页面时 ViewPager 传 null
            FrameLayout holder = (FrameLayout) object;
            // The null-tag check builds a slot's page once; later setPrimaryItem calls for the
            // same slot leave it alone. A holder that is destroyed and recreated starts with no
            // tag, so its page is built again.
            if (holder != null && holder.getTag() == null) {
                // The holder is passed as the container, so the wrapped adapter adds its page
                // views into the holder rather than into the pager.
                holder.setTag(pages.instantiateItem(holder, position));
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            FrameLayout holder = (FrameLayout) object;
            // A slot that never became current has no tag, so only its empty holder is removed.
            if (holder.getTag() != null) {
                pages.destroyItem(holder, position, holder.getTag());
            }
            container.removeView(holder);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
