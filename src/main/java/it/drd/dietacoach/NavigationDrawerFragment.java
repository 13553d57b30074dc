/*
 * Creates its own ListView of drawer entries and reports each tap to the host activity, which
 * onAttach casts to NavigationDrawerCallbacks. On a tap, the drawer closes first and the activity
 * is then told the position. The activity must call setUp before any tap, open or closeDrawer,
 * because those use mDrawerLayout and mFragmentContainerView directly. Only isDrawerOpen copes
 * with a missing setUp and returns false in that case.
 */
package it.drd.dietacoach;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Navigation drawer of Diet_Main: one row per entry of R.array.vociCassetto, in the order of
 * Diet_Main.onNavigationDrawerItemSelected. A tap closes the drawer and calls the activity back.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    private NavigationDrawerCallbacks mCallbacks;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    private ListView mDrawerListView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host does not implement
        // NavigationDrawerCallbacks, so a wrong host fails as soon as it attaches.
        mCallbacks = (NavigationDrawerCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a tap arriving after detach hits the null check in the click listener
        // and reaches no activity.
        mCallbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mDrawerListView = new ListView(getActivity());
        mDrawerListView.setBackgroundResource(R.color.cassetto);
        mDrawerListView.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.vociCassetto)));
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing comes before the callback, so the chosen screen opens with the drawer
                // already shut; this line needs setUp to have run.
                closeDrawer();
                if (mCallbacks != null) {
                    mCallbacks.onNavigationDrawerItemSelected(position);
                }
            }
        });
        return mDrawerListView;
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Looks up a view of the activity's layout by id; DrawerLayout opens, closes and tests
        // that view as the drawer.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
    }

    public void open() {
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    public boolean isDrawerOpen() {
        // Gives false, rather than failing, when setUp has not been called yet.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }
}
