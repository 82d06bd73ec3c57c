/*
 * Shows the location of one ATM or bank branch. onViewCreated reads an id and a radio-button
 * selection from the arguments, builds a request with credentials, and asks the presenter for
 * either the ATM or the branch location. The reply comes back through showATMBranchAdress, which
 * fills in the name and address. It then either shows the MapView centred on a marker or hides the
 * map and shows a message. The fragment's lifecycle callbacks forward events to the MapView by
 * hand, and views are looked up through an id-keyed cache that is emptied in onDestroyView.
 */
package com.belronex.features.more.atmBranch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belronex.models.atmBranch.ATMBranchLocationResponse;
import com.belronex.models.atmBranch.BankBranchLocationResponse;
import com.belronex.models.atmBranch.BasicRequest;
import com.belronex.networkIO.ApiCredentials;
import com.belronex.utils.AppHelper;

import java.util.HashMap;

import belronex.com.R;
import pub.devrel.easypermissions.EasyPermissions;

public final class ATMBranchAdressFragment extends com.belronex.features.more.MoreBaseFragment {
    /**
     * Holds 100, the same request code that checkLocationPermission passes as a literal, so the
     * reply to that request reaches onRequestPermissionsResult with requestCode 100.
     */
    private final int RC_CAMERA_AND_LOCATION = 100;
    private com.google.android.gms.maps.GoogleMap googleMap;
    private java.lang.String url = "";
    /**
     * Maps layout ids to views found under getView(); it is filled lazily by _$_findCachedViewById
     * and emptied in onDestroyView.
     */
    private java.util.HashMap _$_findViewCache;
    
    public final int getRC_CAMERA_AND_LOCATION() {
        return RC_CAMERA_AND_LOCATION;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_atm_location, container, false);
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(getString(R.string.atm_or_branch));
        setLogoutIcon(R.drawable.ic_log_out);
        setBackIcon(R.drawable.ic_top_back);
        setHomeIcon(R.drawable.ic_home);
        Bundle bundle = getArguments();
        // Both values default to -1 when their key is absent and are null only when there are no
        // arguments at all. A bundle without the ID key still yields -1, which is then sent on as
        // the location id.
        Integer id = bundle != null ? Integer.valueOf(bundle.getInt(AppHelper.INSTANCE.getID(), -1)) : null;
        Integer checkedId = bundle != null ? Integer.valueOf(bundle.getInt("checkedId", -1)) : null;
        ((MapView) _$_findCachedViewById(R.id.mapView)).onCreate(savedInstanceState);
        ((MapView) _$_findCachedViewById(R.id.mapView)).onResume();
        // MapsInitializer prepares the Maps library before the map is used. Any failure, including
        // a null activity, is caught and only printed, so view setup goes on.
        try {
            Activity activity = getActivity();
            MapsInitializer.initialize(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request carries the device IP address and the shared API credentials, and the same
        // object is handed to whichever presenter call runs below.
        BasicRequest requestModel = new BasicRequest();
        requestModel.setIpAddress(getIpAddress());
        requestModel.setUsername(ApiCredentials.getUsername());
        requestModel.setPassword(ApiCredentials.getPassword());
        if (id != null) {
            int it = id.intValue();
            // -1 means nothing was selected; the ATM option loads the ATM location, anything else the branch
            if (checkedId == null || checkedId.intValue() != -1) {
                // Example: when checkedId equals R.id.rb_atm_locator the ATM lookup runs, while
                // any other id except -1 runs the branch lookup.
                if (checkedId == null || checkedId.intValue() != R.id.rb_atm_locator) {
                    getPresenter().getBranchLocation(it, requestModel);
                } else {
                    getPresenter().getATMLocation(it, requestModel);
                }
            }
        }
    }
    
    /**
     * getMapAsync hands over the map later through the callback. The callback stores it in
     * googleMap, adds a marker at the given coordinates and moves the camera there at zoom 16
     * without animation.
     */
    private final void callMap(double lat, double lng) {
        ((MapView) _$_findCachedViewById(R.id.mapView)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public final void onMapReady(GoogleMap mMap) {
                googleMap = mMap;
                LatLng sydney = new LatLng(lat, lng);
                googleMap.addMarker(new MarkerOptions().position(sydney));
                CameraPosition cameraPosition = new CameraPosition.Builder().target(sydney).zoom(16.0F).build();
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        });
    }
    
    /**
     * Throws when the fragment has no activity. Otherwise it asks for coarse location only if that
     * permission is not already held, showing the rationale string with the request.
     */
    private final void checkLocationPermission() {
        Context context = getActivity();
        if (context == null) {
            throw new NullPointerException();
        }
        if (!EasyPermissions.hasPermissions(context, new String[]{"android.permission.ACCESS_COARSE_LOCATION"})) {
            EasyPermissions.requestPermissions(this, getString(R.string.message_location_permission), 100,
                    new String[]{"android.permission.ACCESS_COARSE_LOCATION"});
        }
    }
    
    @java.lang.Override()
    public void onRequestPermissionsResult(int requestCode, @org.jetbrains.annotations.NotNull()
    java.lang.String[] permissions, @org.jetbrains.annotations.NotNull()
    int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions gets the result with this fragment as the receiver so it can dispatch
        // the grant or denial.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    
    @java.lang.Override()
    public void showATMBranchAdress(@org.jetbrains.annotations.NotNull()
    com.belronex.models.atmBranch.ATMBranchLocationResponse ATMbranchesAdress) {
        TextView nameView = (TextView) _$_findCachedViewById(R.id.tv_locator_name);
        // items can be null, and in that case both text views get null text and the no-map path
        // below runs.
        BankBranchLocationResponse items = ATMbranchesAdress.getItems();
        nameView.setText(items != null ? items.getName() : null);
        TextView addressView = (TextView) _$_findCachedViewById(R.id.tv_locator_address);
        addressView.setText(items != null ? items.getAddress() : null);
        // a zero coordinate means the location is unknown
        if (items != null && items.getLatitude() != 0.0 && items.getLongitude() != 0.0) {
            View mapView = _$_findCachedViewById(R.id.mapView);
            mapView.setVisibility(View.VISIBLE);
            callMap(items.getLatitude(), items.getLongitude());
            return;
        }
        View mapView = _$_findCachedViewById(R.id.mapView);
        mapView.setVisibility(View.GONE);
        showMessage(getString(R.string.no_map_available));
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        // The lookup can return null here because getView() may already be gone after
        // onDestroyView, so destroy is forwarded only when a view was found.
        MapView mapView = (MapView) _$_findCachedViewById(R.id.mapView);
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
    
    /**
     * A MapView does not follow the fragment lifecycle by itself, so pause, resume and low-memory
     * events must be passed on from these callbacks.
     */
    @java.lang.Override()
    public void onPause() {
        super.onPause();
        ((MapView) _$_findCachedViewById(R.id.mapView)).onPause();
    }
    
    @java.lang.Override()
    public void onResume() {
        super.onResume();
        ((MapView) _$_findCachedViewById(R.id.mapView)).onResume();
    }
    
    @java.lang.Override()
    public void onLowMemory() {
        super.onLowMemory();
        ((MapView) _$_findCachedViewById(R.id.mapView)).onLowMemory();
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        MapView mapView = (MapView) _$_findCachedViewById(R.id.mapView);
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The cached views belong to the view tree being destroyed. Clearing them stops a
        // recreated view from being served stale references.
        _$_clearFindViewByIdCache();
    }
    
    @java.lang.Override()
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        // When the fragment has no view, null is returned and nothing is stored. A null found by
        // findViewById is stored, but it reads back as null, so the next call searches again.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
    
    public ATMBranchAdressFragment() {
        super();
    }
}
