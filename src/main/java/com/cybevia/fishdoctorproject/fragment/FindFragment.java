/*
 * Inflates and returns the find tab's layout. The bind call links this fragment to that view, but
 * the fragment has no bound fields and keeps no other state.
 */
package com.cybevia.fishdoctorproject.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class FindFragment extends Fragment {
    private View findView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        findView = inflater.inflate(R.layout.main_fragment_find, null);
        ButterKnife.bind(this, findView);
        return findView;
    }
}
