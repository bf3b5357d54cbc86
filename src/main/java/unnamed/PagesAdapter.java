/*
 * Backs a ViewPager with a fixed array of fragments and a parallel array of title string ids, both
 * looked up by the same position.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** A screen's tabs: fixed fragments, each titled by a string resource; only the shown one is resumed. */
public class PagesAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final Fragment[] pages;
    /**
     * Must be at least as long as pages, since getPageTitle indexes it with any position below
     * getCount.
     */
    private final int[] titles;

    public PagesAdapter(Context context, FragmentManager manager, Fragment[] pages, int[] titles) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.pages = pages;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time; the pager asks for it only when the fragment
        // manager holds no fragment for that position yet.
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titles[position]);
    }
}
