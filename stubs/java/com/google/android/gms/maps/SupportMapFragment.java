// Stand-in for Google Maps' SupportMapFragment: a support Fragment whose view is a plain FrameLayout; the map is ready once that view exists, and getMapAsync callbacks run on the main looper.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> mPending = new ArrayList<>();
    private GoogleMap mMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        mMap = new GoogleMap(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : mPending) {
            deliver(callback);
        }
        mPending.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mMap == null) {
            mPending.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        GoogleMap map = mMap;
        mHandler.post(() -> callback.onMapReady(map));
    }
}
