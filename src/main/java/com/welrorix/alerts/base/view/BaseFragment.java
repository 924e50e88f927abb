/*
 * Base class for fragments that inflates the subclass's layout, binds it with ButterKnife and then
 * calls initView and loadData once the view exists. The Unbinder made in onCreateView is released
 * in onDestroyView, so binding follows the view's lifecycle rather than the fragment's. mActivity,
 * set in onAttach, is the host used to start and finish activities.
 */
package com.welrorix.alerts.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so bound views are ready; when a view is recreated, for example
        // on return from the back stack, both hooks run again.
        initView();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references so they are not kept once the view is gone.
        unbinder.unbind();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void loadData();

    public void gotoActivity(Class<?> cls, boolean isFinish) {
        startActivity(new Intent(mActivity, cls));
        if (isFinish) {
            // Finishing the host activity also removes this fragment.
            mActivity.finish();
        }
    }
}
