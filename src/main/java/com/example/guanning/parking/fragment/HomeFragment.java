/*
 * Drives the home screen: a list of current bookings and parking sessions framed by a header
 * (search box, top banner, shortcut buttons) and a footer (empty-state panel, middle banner, map).
 * onCreateView builds these views once, then starts location tracking, navigation setup and place
 * search. onResume loads the banners and fetches the parking list. A successful fetch starts a
 * once-a-second text refresh on a worker thread and a once-a-minute refetch on a Timer. Location
 * fixes and orientation readings both write the shared mCurrentLat, mCurrentLon, mCurrentAccuracy
 * and mCurrentDirection fields that place the user's marker on the map.
 */
package com.example.guanning.parking.fragment;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.example.guanning.parking.ActivityCenterActivity;
import com.example.guanning.parking.ArrearsActivity;
import com.example.guanning.parking.BespeakListActivity;
import com.example.guanning.parking.DealDetailActivity;
import com.example.guanning.parking.LoginActivity;
import com.example.guanning.parking.MapActivity;
import com.example.guanning.parking.MyApplication;
import com.example.guanning.parking.PrePaidActivity;
import com.example.guanning.parking.R;
import com.example.guanning.parking.Util.Constant;
import com.example.guanning.parking.Util.Redirect;
import com.example.guanning.parking.adapter.HomeDealAdapter;
import com.example.guanning.parking.adapter.MapAdapter;
import com.example.guanning.parking.beans.Deal;
import com.example.guanning.parking.listener.OnDeleteListener;
import com.example.guanning.parking.net.HttpCallback;
import com.example.guanning.parking.net.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solo.library.ISlide;
import com.solo.library.OnClickSlideItemListener;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements SensorEventListener {
    /**
     * Map controller taken from the footer's MapView in initMap; the sensor callback and the
     * location listener both push marker data into it.
     */
    BaiduMap mBaiduMap;
    private Context context;

    /**
     * Registered with mLocClient in initMap and receives each location fix.
     */
    public MyLocationListener myListener = new MyLocationListener();
    private SensorManager mSensorManager;
    private MyLocationData locData;

    /**
     * Previous orientation reading, compared with each new one so that turns of 1 degree or less
     * do not redraw the marker.
     */
    private Double lastX = 0.0;
    /**
     * Heading in whole degrees, truncated from the sensor value and used by both marker update
     * paths.
     */
    private int mCurrentDirection = 0;

    private String mSDCardPath;
    /**
     * Folder created on external storage by initDirs and handed to the navigation SDK together
     * with mSDCardPath.
     */
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    /**
     * Kept across view recreation so that inflation and all setup in onCreateView happen only once
     * per fragment instance.
     */
    private View mRootView;
    public MapAdapter mapAdapter;
    /**
     * City name from the last reverse geocode, used to scope the keyword search.
     */
    public String city;
    public PoiSearch mPoiSearch;
    public GeoCoder geoCoderSearch;

    @InjectView(R.id.listView)
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the same root is returned as it is, and the adapter, listeners and
        // location client are not created again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_new, null);
            // Binds listview_order and listView, which must happen before either is used below.
            ButterKnife.inject(this, mRootView);

            View headerView = inflater.inflate(R.layout.fragment_home_headerview, null);
            mHeaderView = new HeaderView(headerView);
            View footerView = inflater.inflate(R.layout.fragment_home_footerview, null);
            mFooterView = new FooterView(footerView);
            // Header and footer are added before setAdapter, the order ListView requires on older
            // Android releases.
            listview_order.addHeaderView(headerView);
            listview_order.addFooterView(footerView);
            // The adapter shares mHomeItems, so getParkingInfo changes the rows by editing that
            // list and then calling notifyDataSetChanged.
            mHomeAdapter = new HomeDealAdapter(context, mHomeItems);
            listview_order.setAdapter(mHomeAdapter);

            mHomeAdapter.setOnDeleteListener(new OnDeleteListener() {
                @Override
                public void delete() {
                    // Runs after a row is deleted; once mHomeItems is empty, the footer's
                    // empty-state panel shows again.
                    if (mHomeItems.size() == 0) {
                        mHomeAdapter.notifyDataSetChanged();
                        mFooterView.layout_parking_before.setVisibility(View.VISIBLE);
                    }
                }
            });
            mHomeAdapter.setOnClickSlideItemListener(new OnClickSlideItemListener() {
                @Override
                public void onItemClick(ISlide iSlide, View view, int position) {
                    // Rows with a non-empty booking_service_id ignore the tap. The others pass
                    // their Deal to DealDetailActivity under the key car_parking_info.
                    if (!TextUtils.isEmpty(mHomeAdapter.getItem(position).booking_service_id)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("car_parking_info", mHomeAdapter.getItem(position));
                    Redirect.startActivity(context, DealDetailActivity.class, bundle);
                }

                @Override
                public void onClick(ISlide iSlide, View view, int i) {

                }
            });
            // initMap reads mFooterView and initSearch reads mHeaderView, so both must run after
            // those are built.
            initMap();
            // Navigation is set up only when external storage is mounted and its app folder exists
            // or could be made.
            if (initDirs()) {
                initNavi();
            }
            initSearch();
        }
        return mRootView;
    }

    private void initMap() {
        mBaiduMap = mFooterView.mMapView.getMap();
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        // Zoom gestures are off and zoom controls are hidden, so the embedded map stays at the
        // zoom set in code.
        mUiSettings.setZoomGesturesEnabled(false);
        mFooterView.mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);

        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // FOLLOWING mode keeps the map centred on each new position, and true shows the heading
        // arrow drawn from mCurrentDirection.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));

        MapStatus.Builder builder = new MapStatus.Builder();
        // Overlook 0 keeps the map flat with no tilt.
        builder.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mLocClient = new LocationClient(context);

        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);
        // bd09ll is the Baidu coordinate system the map uses, so fixes can go to the map without
        // conversion.
        option.setCoorType("bd09ll");
        // Asks for a fix every 1000 ms, so onReceiveLocation runs about once a second until
        // onDestroy stops the client.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void initSearch() {
        // Search runs in two steps. A text change reverse-geocodes the current position to a city.
        // That callback runs a keyword search in the city, whose results fill listView.
        geoCoderSearch = GeoCoder.newInstance();
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // getAllPoi gives null when nothing matched, and listView then keeps its previous
                // rows.
                final List<PoiInfo> poiList = result.getAllPoi();
                if (poiList != null) {
                    // A new adapter per result set replaces the previous list. poiList is final so
                    // the click listener below can read the same list.
                    mapAdapter = new MapAdapter(getContext().getApplicationContext(), poiList);
                    listView.setAdapter(mapAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if ((poiList != null) && (poiList.get(position) != null)) {
                                // A tapped place opens MapActivity centred on that place at zoom
                                // 18. The result list is hidden after any tap.
                                MapStatus mapStatus = new MapStatus.Builder().target(poiList.get(position).location).zoom(18).build();
                                Intent intent = new Intent(getContext(), MapActivity.class);
                                intent.putExtra("mapstatus", mapStatus);
                                startActivity(intent);
                            }
                            listView.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }
        });

        mHeaderView.et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box hides the result list and starts no search.
                if ("".equals(s.toString())) {
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    // The listener is replaced on each keystroke. The keyword is read from the box
                    // when the geocode result arrives, so the search uses the text as it is then.
                    geoCoderSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                        }

                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                            if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
                                return;
                            }
                            city = result.getAddressDetail().city;
                            // Asks for up to 15 places per page.
                            mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(mHeaderView.et_search.getText().toString().trim()).pageCapacity(15));
                        }
                    });

                    // mCurrentLat and mCurrentLon stay 0.0 until the first location fix arrives,
                    // so an early search geocodes the point (0, 0).
                    geoCoderSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(mCurrentLat, mCurrentLon)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getBanner() {
        // onResume calls this each time, but once a response has reached onSuccess the flag ends
        // later calls here. A request that never reaches onSuccess leaves the flag false, so the
        // next resume asks again.
        if (isBannerSuc) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getApplication().getToken());
        HttpRequest.getInstance(getActivity()).post(Constant.picturer_page, params, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                try {
                    // The flag is set before parsing, so a response that fails to parse still
                    // counts as loaded.
                    isBannerSuc = true;
                    JSONObject root = (JSONObject) object;
                    // getJSONArray throws when the key is absent, which ends the handler in the
                    // catch, so a missing toplist also skips the bottom banner.
                    JSONArray topJson = root.getJSONArray("toplist");
                    if (topJson != null) {
                        List<String> images = new ArrayList<String>();
                        for (int i = 0; i < topJson.length(); i++) {
                            // Each picture_url is prefixed with Constant.hostport to form the
                            // address that Picasso loads.
                            images.add(Constant.hostport + topJson.getJSONObject(i).getString("picture_url"));
                        }
                        mHeaderView.banner.setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object o, ImageView imageView) {
                                // fit() scales the image to the ImageView's measured size.
                                Picasso.with(getContext()).load(String.valueOf(o)).fit().into(imageView);
                            }
                        });
                        mHeaderView.banner.setImages(images);
                        mHeaderView.banner.start();
                    }
                    JSONArray bottomJson = root.getJSONArray("bottomlist");
                    if (bottomJson != null) {
                        List<String> images = new ArrayList<String>();
                        for (int i = 0; i < bottomJson.length(); i++) {
                            images.add(Constant.hostport + bottomJson.getJSONObject(i).getString("picture_url"));
                        }
                        mFooterView.mMiddleBanner.setImages(images);
                        mFooterView.mMiddleBanner.setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object o, ImageView imageView) {
                                Picasso.with(getContext()).load(String.valueOf(o)).fit().into(imageView);
                            }
                        });
                        mFooterView.mMiddleBanner.setImages(images);
                        mFooterView.mMiddleBanner.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds the header layout's search box and top banner. Its click methods open screens through
     * the enclosing fragment's activity.
     */
    public class HeaderView {
        @InjectView(R.id.banner)
        Banner banner;
        @InjectView(R.id.et_search)
        EditText et_search;

        public HeaderView(View view) {
            ButterKnife.inject(this, view);
        }

        @OnClick(R.id.layout_mibiao)
        public void mibiao(View view) {
            // mibiaourl is a format string, and the user's token fills its placeholder.
            Redirect.startBrowser(getActivity(), String.format(Constant.mibiaourl, MyApplication.getApplication().getToken()), "咪表停车", false);
        }

        @OnClick(R.id.layout_chengjianka)
        public void chengjk(View view) {
            Redirect.startBrowser(getActivity(), Constant.chengjkurl, "城建余额");
        }

        @OnClick(R.id.layout_kuaisuchongzhi)
        public void chongzhi(View view) {
            Redirect.startActivity(getActivity(), PrePaidActivity.class);
        }

        @OnClick(R.id.layout_arrears)
        public void arrears(View view) {
            Redirect.startActivity(getActivity(), ArrearsActivity.class);
        }

        @OnClick(R.id.iv_xiaoxi)
        public void message(View view) {
            Redirect.startBrowser(getActivity(), Constant.messageurl, "消息中心");
        }

        @OnClick(R.id.iv_huodong)
        public void activityCenter(View view) {
            Redirect.startActivity(getActivity(), ActivityCenterActivity.class);
        }

        @OnClick(R.id.layout_parking_nav)
        public void parkingNav(View view) {
            // Parking navigation needs a logged-in user; anyone else is sent to the login screen.
            if (MyApplication.getApplication().isUserLogin()) {
                Redirect.startActivity(getActivity(), MapActivity.class);
            } else {
                Redirect.startActivity(getActivity(), LoginActivity.class);
            }
        }

        @OnClick(R.id.layout_lot_bespeak)
        public void bespeak(View view) {
            Redirect.startActivity(getContext(), BespeakListActivity.class);
        }
    }

    @InjectView(R.id.listview_order)
    ListView listview_order;
    /**
     * Built in onCreateView before initMap, initSearch and any callback that reads it.
     */
    private HeaderView mHeaderView;
    private FooterView mFooterView;
    /**
     * Adapter for listview_order, backed by mHomeItems.
     */
    HomeDealAdapter mHomeAdapter;

    /**
     * footerview
     */
    public class FooterView {

        @InjectView(R.id.layout_parking_before)
        View layout_parking_before;

        @InjectView(R.id.bmapView)
        public MapView mMapView;

        @InjectView(R.id.banner_middle)
        Banner mMiddleBanner;

        public FooterView(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private String getSdcardDir() {
        // Only the MEDIA_MOUNTED state counts, so read-only or removed storage gives null and
        // navigation is skipped.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }

        return null;
    }

    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }

        // mkdir creates only the last path element, under the storage root found above.
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    private void initNavi() {
        // Starts the navigation SDK with the storage path and folder. onAuthResult stores a
        // key-check message in authinfo, and status 0 means success. ttsHandler receives the SDK's
        // speech messages.
        BaiduNaviManager.getInstance().init(
                getActivity(),
                mSDCardPath,
                APP_FOLDER_NAME,
                new BaiduNaviManager.NaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                        if (0 == status) {
                            authinfo = "key校验成功!";
                        } else {
                            authinfo = "key校验失败, " + msg;
                        }

                    }

                    public void initStart() {
                    }

                    public void initSuccess() {

                    }

                    public void initFailed() {

                    }
                }, null, ttsHandler, null);
    }

    @Override
    public void onResume() {
        // The MapView follows the fragment lifecycle, so it resumes here before the login check
        // and pauses in onPause.
        mFooterView.mMapView.onResume();
        super.onResume();
        // Users who are not logged in get no banners, no heading updates and no parking list.
        if (!MyApplication.getApplication().isUserLogin()) {
            return;
        }
        getBanner();
        try {
            // Wrapped so that a problem registering the orientation sensor does not stop the
            // parking fetch below.
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Allows the refresh loop to keep running, and the loop checks this flag each second.
        isOn = true;
        getParkingInfo();
    }

    @Override
    public void onStop() {
        // Unregisters the sensor and stops the refresh loop through isOn. It also cancels the
        // Timer and clears isLoadFreeTimerTask. A cancelled Timer cannot take new tasks, so the
        // next successful fetch creates a new one.
        mSensorManager.unregisterListener(this);
        super.onStop();
        isLoadFreeTimerTask = false;
        isOn = false;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPause() {
        mFooterView.mMapView.onPause();
        super.onPause();
        // The refresh loop already stops on pause, not only on stop.
        isOn = false;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, DATA_X is the heading in degrees from 0 to 360.
        double x = sensorEvent.values[SensorManager.DATA_X];

        // With lastX 10.0, a reading of 10.6 differs by 0.6 and changes nothing. A reading of 12.0
        // sets the marker heading to 12.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccuracy)
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();

            mBaiduMap.setMyLocationData(locData);
        }

        // lastX is updated on every event, so a slow turn made in steps under 1 degree never moves
        // the marker.
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Once onDestroy has set mMapView to null, late fixes return here without touching the
            // map.
            if ((bdLocation == null) || (mFooterView.mMapView == null)) {
                return;
            }
            // Makes the latest fix available across the app.
            MyApplication.getApplication().setLocation(bdLocation);
            mCurrentLat = bdLocation.getLatitude();
            mCurrentLon = bdLocation.getLongitude();
            mCurrentAccuracy = bdLocation.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius()).direction(mCurrentDirection).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData);
            // Only the first fix animates the map to zoom 18 on the user. Later fixes rely on
            // FOLLOWING mode to keep the map centred.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    private float mCurrentAccuracy;
    private boolean isFirstLoc = true;
    LocationClient mLocClient;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Created on the thread that builds the fragment, so the refresh loop posts its UI work to
     * that thread.
     */
    public Handler handler = new Handler();
    /**
     * Rows shown by mHomeAdapter: bookings first, then parking sessions.
     */
    List<Deal> mHomeItems = new ArrayList<>();
    /**
     * Read by the refresh loop on its worker thread and set by onResume, onPause and onStop.
     */
    public boolean isOn = true;
    public Timer timer = null;
    /**
     * A single worker thread, so at most one refresh loop runs at a time. shutdownNow in onDestroy
     * stops it.
     */
    private ExecutorService refreshPool = Executors.newSingleThreadExecutor();
    /**
     * Handle of the running loop, used to avoid starting a second one.
     */
    private Future<?> refreshTask;
    /**
     * True while a Timer for the per-minute refetch is scheduled.
     */
    public boolean isLoadFreeTimerTask = false;

    Gson gson = new Gson();

    boolean isFirst = true;
    /**
     * Posts mHomeAdapter.refreshText to the main thread once a second while isOn holds. When isOn
     * goes false the loop ends within about a second, refreshTask becomes done, and a later fetch
     * may start a new loop.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (isOn) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //更新UI
                        mHomeAdapter.refreshText();
                        if (isFirst) {
                            isFirst = false;
                        }
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
            }
        }
    };

    /**
     * The Timer thread sends a message here, so getParkingInfo runs on the main thread rather than
     * the timer's.
     */
    Handler handlerfee = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getParkingInfo();
        }
    };

    public String token;
    public String userId;

    private void getParkingInfo() {
        // Fetches the current bookings and parking sessions. A successful reply fills the list and
        // starts the refresh loop and the Timer; any other reply or a failure empties the list and
        // shows the empty-state panel.
        userId = MyApplication.getApplication().getUserId_2();
        token = MyApplication.getApplication().getToken();
        if (!MyApplication.getApplication().isUserLogin()) {
            return;
        }
        String url = Constant.parking_or_not;
        Map<String, String> param = new HashMap<>();
        param.put("userid", userId);
        param.put("token", token);
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void handlerSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String json = new String(responseBody);
                    Log.d("HomeActivity onResume", json);
                    JSONObject obj = new JSONObject(json);
                    String code = obj.getString("code").trim();
                    // The code field is compared as trimmed text, so both "200" and " 200 " count
                    // as success.
                    if ("200".equals(code)) {
                        try {
                            JSONObject result = obj.getJSONObject("result");
                            mFooterView.layout_parking_before.setVisibility(View.GONE);
                            List<Deal> mListBooking = gson.fromJson(result.get("bookingInfo").toString(), new TypeToken<List<Deal>>() {
                            }.getType());
                            List<Deal> mListParking = gson.fromJson(result.get("parkingInfo").toString(), new TypeToken<List<Deal>>() {
                            }.getType());
                            // The list is replaced rather than extended. For example, 1 booking
                            // and 2 parking records give 3 rows, with the booking at index 0.
                            mHomeItems.clear();
                            mHomeItems.addAll(mListBooking);
                            mHomeItems.addAll(mListParking);

                            mHomeAdapter.notifyDataSetChanged();
                            //实现子线程不断刷新
                            // A reload starts the loop only when none is running.
                            if (refreshTask == null || refreshTask.isDone()) {
                                refreshTask = refreshPool.submit(runnable);
                            }

                            // The Timer is scheduled once until onStop clears the flag. Its delay
                            // of 0 refetches right away and then every 60000 ms, one minute.
                            if (!isLoadFreeTimerTask) {
                                isLoadFreeTimerTask = true;
                                TimerTask task = new TimerTask() {
                                    public void run() {
                                        handlerfee.sendMessage(new Message());
                                    }
                                };
                                timer = new Timer();
                                timer.schedule(task, 0, 60000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any code other than 200 empties the list and shows the empty-state
                        // panel.
                        mHomeItems.clear();
                        mFooterView.layout_parking_before.setVisibility(View.VISIBLE);
                        mHomeAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request is shown the same way as a non-200 reply: an empty list with
                // the panel visible.
                mHomeItems.clear();
                mFooterView.layout_parking_before.setVisibility(View.VISIBLE);
                mHomeAdapter.notifyDataSetChanged();
            }
        };
        httpCallback.setEnd(true);
        HttpRequest.getInstance(getActivity()).post(url, param, httpCallback);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so context is set by the time the adapter, sensor
        // manager and location client use it.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Location updates stop first, so no fix reaches a destroyed map.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        refreshPool.shutdownNow();
        mPoiSearch.destroy();
        geoCoderSearch.destroy();
        mFooterView.mMapView.onDestroy();
        // Set to null so that the location listener's check makes any late fix return early.
        mFooterView.mMapView = null;
        super.onDestroy();
    }

    /**
     * Set once a banner response reaches onSuccess and never cleared, so banners load once per
     * fragment instance.
     */
    private boolean isBannerSuc = false;
    /**
     * Only written by onAuthResult.
     */
    String authinfo = null;

    /**
     * Passed to the navigation SDK for speech messages; it acts on none of them.
     */
    private Handler ttsHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };
}
