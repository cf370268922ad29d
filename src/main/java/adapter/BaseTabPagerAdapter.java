/*
 * Supplies the fragments of a tabbed ViewPager and also acts as its page-change listener. getItem,
 * getCount and onPageSelected are left to subclasses, and the two scroll callbacks do nothing.
 * getFragment finds a page the pager has already attached by rebuilding the tag
 * FragmentPagerAdapter used when it added that page.
 */
package adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager adapter for the screens' tabs: it also listens to the pager, and finds the page fragments
 * that the pager has already added.
 */
public abstract class BaseTabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    private final FragmentManager fragmentManager;

    public BaseTabPagerAdapter(FragmentManager fm) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed, and the
        // other attached pages stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentManager = fm;
    }

    /**
     * The page fragment the pager added for this position, or null while it has none; the tag is
     * the one FragmentPagerAdapter gives its pages.
     */
    public Fragment getFragment(ViewGroup container, int position) {
        // The tag is built from the container's id and getItemId(position), so a subclass that
        // overrides getItemId changes which tag is looked up. For container id 7 and position 2
        // with the default item id, the tag is android:switcher:7:2.
        return fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + getItemId(position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
