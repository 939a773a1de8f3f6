/*
 * Pager adapter that waits to add a fragment until it becomes the primary item. instantiateItem
 * only records the fragment in mLazyItems. setPrimaryItem then adds or reattaches it. destroyItem
 * either forgets a never-shown fragment or detaches a shown one. Every change goes into
 * mCurTransaction, which finishUpdate commits at once after each update round. No state is saved,
 * so after recreation pages are found again only by their tags in the fragment manager.
 */
package com.drabetro.client.base;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter of fragments that are made only when their page is first shown and kept (detached)
 * when left. Each page is found again by a tag built from the container and getItemId, which is a
 * String here so that pages can be named by their menu ids.
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    /**
     * Opened by the first change of an update round, then committed and cleared in finishUpdate.
     */
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    /** Pages the pager asked for (neighbours too), kept out of the fragment manager until shown. */
    private final SparseArray<Fragment> mLazyItems = new SparseArray<>();

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /** The page's id; by default its position. */
    public String getItemId(int position) {
        return String.valueOf(position);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fragment added earlier under the same container and id is reused, so a page shown once
        // keeps its state. Otherwise getItem makes a new one.
        Fragment fragment = mFragmentManager.findFragmentByTag(makeFragmentName(container.getId(), getItemId(position)));
        if (fragment == null) {
            fragment = getItem(position);
        }
        mLazyItems.put(position, fragment);
        // Neighbours stay hidden from the menu and are marked not visible until they become
        // primary.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This fragment was never added to the manager, so dropping the record is enough.
        if (mLazyItems.get(position) == object) {
            mLazyItems.remove(position);
            return;
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detach, not remove: the fragment stays under its tag with its state, for instantiateItem
        // to find again.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // A recorded page enters the manager only the first time it becomes primary. Later calls
        // for it skip this block.
        if (mLazyItems.get(position) == fragment) {
            mLazyItems.remove(position);
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            String name = makeFragmentName(container.getId(), getItemId(position));
            // The tag is found when the page was detached earlier, so it is reattached rather than
            // added a second time.
            if (mFragmentManager.findFragmentByTag(name) != null) {
                mCurTransaction.attach(fragment);
            } else {
                mCurTransaction.add(container.getId(), fragment, name);
            }
        }
        // The visibility flags move from the old primary to the new one only when the primary
        // actually changes.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // Committing now makes the fragments exist before the pager lays out. Allowing state
            // loss means a commit after the state is saved does not throw.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    private static String makeFragmentName(int viewId, String id) {
        // Example: container id 2131 and id "12" give "android:switcher:2131:12". Two pages with
        // the same getItemId in one container get the same tag.
        return "android:switcher:" + viewId + ":" + id;
    }
}
