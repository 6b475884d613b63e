/*
 * One page of a headed screen: a fragment showing a list with its own adapter, which reports to
 * its HeadedActivity once its view exists. Its tab position travels in the arguments bundle, so
 * newInstance must create it.
 */
package cc.brilavel.customer.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.activities.HeadedActivity;
import cc.brilavel.customer.adapters.HeadedListAdapter;
import cc.brilavel.customer.views.HeadedListView;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.views.Viewer;

public class HeadedFragment extends Fragment {
    int position;
    HeadedListView list;
    HeadedListAdapter listAdapter;

    public int getPosition() {
        return position;
    }

    /**
     * If onCreateView has not yet set up the adapter, builds the list and adapter from the current
     * view.
     */
    public HeadedListAdapter getListAdapter() {
        if (listAdapter == null) {
            setup(getView());
        }
        return listAdapter;
    }

    public static HeadedFragment newInstance(int position) {
        HeadedFragment fragment = new HeadedFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework calls this empty public constructor when it recreates the fragment, then
     * restores the arguments bundle.
     */
    public HeadedFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
    }

    public HeadedListView getList() {
        return list;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment__headed_page, null);
        setup(view);
        return view;
    }

    /**
     * Replaces both list and listAdapter, so the list gets a new, empty adapter on each call.
     */
    private void setup(View v) {
        list = Viewer.findView(v, R.id.list);

        listAdapter = new HeadedListAdapter(Brilavel.getCurrentContext());

        list.setAdapter(listAdapter);
    }

    /**
     * The host activity must be a HeadedActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HeadedActivity activity = (HeadedActivity) getActivity();
        activity.pageLoaded(this);
    }
}
