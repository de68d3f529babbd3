/*
 * Supplies the pager with one PlanDetailsFragment per plan, with the page count taken from the
 * PlanDetails given at construction; getItem creates each page's fragment once and afterwards
 * returns the cached instance for that position.
 */
package me.dwnld.plan_purchase;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.HashMap;

import me.dwnld.core.network.objects.PlanDetails;
import me.dwnld.pageradapter.FragmentStatePagerAdapter;

@Deprecated
public class PlanDetailsAdapter extends FragmentStatePagerAdapter {

    /**
     * Position-to-fragment cache filled by getItem; entries are never removed, so each position
     * keeps its first fragment.
     */
    public HashMap<Integer,Fragment> pageReferenceMap = new HashMap<Integer, Fragment>();
    private PlanDetails planDetails;

    public PlanDetailsAdapter(FragmentManager fm, PlanDetails planDetails) {
        super(fm);
        this.planDetails = planDetails;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (pageReferenceMap.containsKey(position)) {
            fragment = pageReferenceMap.get(position);
        } else {
            fragment = PlanDetailsFragment.newInstance(position, planDetails);
            pageReferenceMap.put(position, fragment);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return planDetails.getSize();
    }
}
