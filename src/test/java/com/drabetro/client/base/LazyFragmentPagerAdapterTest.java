/*
 * Exercises LazyFragmentPagerAdapter with one page of a minimal BaseFragment, placed in a
 * container of a plain FragmentActivity. The test drives the adapter by hand with the calls a
 * ViewPager makes: instantiateItem, setPrimaryItem and finishUpdate. The page is expected to be
 * tagged from the container id and getItemId, to read its mournStyle argument, and to use its
 * binding's root as its view. After destroyItem and a second instantiateItem the same fragment
 * must come back, with its data loaded once and its view built twice.
 */
package com.drabetro.client.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyFragmentPagerAdapterTest {

    /**
     * The parent and attach arguments are ignored, so the binding itself never attaches the
     * fragment's view.
     */
    public static class PageBinding implements ViewBinding {
        private final FrameLayout root;

        private PageBinding(FrameLayout root) {
            this.root = root;
        }

        public static PageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
            return new PageBinding(new FrameLayout(inflater.getContext()));
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public static class PageFragment extends BaseFragment<PageBinding> {
        int dataCalls;
        int viewCalls;

        @Override
        protected void initData() {
            dataCalls++;
        }

        @Override
        protected void initView() {
            viewCalls++;
        }
    }

    @Test
    public void aLeftPageIsFoundAgainByItsIdAndKeepsItsData() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // A generated id is needed because the page's tag is built from the container id.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        LazyFragmentPagerAdapter adapter = new LazyFragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                PageFragment fragment = new PageFragment();
                Bundle args = new Bundle();
                args.putInt("mournStyle", 2);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public String getItemId(int position) {
                // This String id ends up in the tag: for position 0 the tag is
                // android:switcher:<container id>:menu0.
                return "menu" + position;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return ((Fragment) object).getView() == view;
            }
        };

        PageFragment first = (PageFragment) adapter.instantiateItem(container, 0);
        adapter.setPrimaryItem(container, 0, first);
        // The checks come only after finishUpdate, the call a ViewPager makes once its updates for
        // a pass are done.
        adapter.finishUpdate(container);
        assertEquals("android:switcher:" + container.getId() + ":menu0", first.getTag());
        assertEquals(2, first.mournStyle);
        assertSame(first.getView(), first.viewBinding.getRoot());

        adapter.destroyItem(container, 0, first);
        adapter.finishUpdate(container);
        PageFragment again = (PageFragment) adapter.instantiateItem(container, 0);
        adapter.setPrimaryItem(container, 0, again);
        adapter.finishUpdate(container);

        // Getting the same instance back means destroyItem kept the fragment in the manager. One
        // data call and two view calls mean initData runs once per fragment, while initView runs
        // each time its view is rebuilt.
        assertSame(first, again);
        assertEquals(1, again.dataCalls);
        assertEquals(2, again.viewCalls);
    }
}
