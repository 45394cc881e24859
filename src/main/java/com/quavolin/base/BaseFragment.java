/*
 * Base fragment that forwards each relevant lifecycle callback to an ImmersionProxy, so the
 * status-bar library can apply this fragment's bar settings. This includes the lazy-load and
 * visibility hooks for fragments in pagers or hidden by transactions. Subclasses provide initData
 * and initViews and may override the empty visibility hooks; umFunc sends one key/value event to
 * analytics.
 */
package com.quavolin.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavolin.utils.um.UMUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.components.ImmersionOwner;
import com.gyf.immersionbar.components.ImmersionProxy;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements ImmersionOwner {

    /**
     * Root view for subclasses to keep; nothing in this class assigns it.
     */
    protected View mRoot;


    protected static final String KEY_FRAGMENT_ARGUMENT = "key_fragment_argument";

    /**
     * Created with the fragment, so every forwarded call reaches the same proxy. Each override
     * calls super first and then the proxy.
     */
    private ImmersionProxy mImmersionProxy = new ImmersionProxy(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwarded so the proxy can tell when a pager shows or hides this fragment.
        mImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionProxy.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mImmersionProxy.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mImmersionProxy.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mImmersionProxy.onConfigurationChanged(newConfig);
    }

    protected abstract void initData();

    public abstract void initViews(View view);


    @Override
    public boolean immersionBarEnabled() {
        // Returns true for every subclass that does not override it.
        return true;
    }

    protected void umFunc(String key,String value){
        Map<String, String> map = new HashMap<>();
        map.put(key ,value);
        UMUtils.getInstance(Utils.getApp()).funcNum(map);
    }
    /**
     * Empty defaults, so subclasses override only the visibility and lazy-load hooks they need.
     */
    @Override
    public void onVisible() {
    }

    @Override
    public void onLazyBeforeView() {
    }

    @Override
    public void onLazyAfterView() {
    }

    @Override
    public void onInvisible() {
    }
}
