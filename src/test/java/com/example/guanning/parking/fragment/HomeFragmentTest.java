/*
 * Drives HomeActivity under Robolectric against a local HTTP server that is shared by the class
 * and records each path it serves. Each test begins with start, which clears that record, resets
 * Picasso, stores a login or none in the user preferences, and builds the activity. The tests then
 * read HomeFragment's fields for the list, the map and the search results. Answers that come from
 * other threads are waited for with await, which mixes real sleeps with running the main looper.
 * Location fixes and orientation readings are fed in through the shadows of LocationManager and
 * SensorManager.
 */
package com.example.guanning.parking.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.example.guanning.parking.DealDetailActivity;
import com.example.guanning.parking.HomeActivity;
import com.example.guanning.parking.LoginActivity;
import com.example.guanning.parking.MapActivity;
import com.example.guanning.parking.MyApplication;
import com.example.guanning.parking.R;
import com.example.guanning.parking.Util.Constant;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import parkingserver.ParkingServer;

/**
 * Runs HomeActivity as a user would, against the parking server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeFragmentTest {
    /**
     * Started on first use and kept for the whole class; a test that stops it starts it again on
     * the same port, so the address already set in the property still reaches it.
     */
    private static HttpServer server;
    private ActivityController<HomeActivity> controller;
    private HomeFragment fragment;

    private void start(String userid, String token) throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, which is then read back from the server's
            // address.
            server = ParkingServer.start(0);
            System.setProperty("parking.hostport", "http://localhost:" + server.getAddress().getPort());
        }
        // Clearing the shared record of served paths lets each test count only its own requests.
        ParkingServer.requests.clear();
        // Robolectric ends each test's background threads, Picasso's among them: a new test gets a new Picasso.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        // With a null target, set writes the static field.
        picasso.set(null, null);
        // The login is stored before setup, so the screen starts in that login state.
        login(userid, token);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // HomeActivity adds this one fragment in onCreate, so after setup it is the first entry.
        fragment = (HomeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * putString with null removes the key, so getToken falls back to "" and isUserLogin turns
     * false; this is how login(null, null) logs the user out.
     */
    private static void login(String userid, String token) {
        MyApplication.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("userid", userid).putString("token", token).commit();
    }

    /**
     * Polls up to 300 times, each round a 50 ms real sleep for the server and worker threads plus
     * 20 ms of main-looper time for posted and delayed tasks: at most about 15 s before the final
     * check.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop, so a condition first met in the last round still
        // passes.
        assertTrue(done.getAsBoolean());
    }

    /** The list after the first load and the timer's reload at once after it. */
    private void awaitList() throws InterruptedException {
        // Both parts are needed: three items alone could come from the first load before the
        // timer's reload has run.
        await(() -> ShadowLog.getLogsForTag("HomeActivity onResume").size() >= 2 && fragment.mHomeItems.size() == 3);
    }

    /** Threads that run code of HomeFragment: its refresh loops, earlier tests' screens' among them. */
    private static Set<Thread> refreshLoops() {
        // Matches any thread with a stack frame in a nested or anonymous class of HomeFragment,
        // whose names are the outer name plus "$". This is a snapshot, so threads that start later
        // are not included.
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(thread -> Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith(HomeFragment.class.getName() + "$")))
                .map(thread -> thread.getKey()).collect(Collectors.toSet());
    }

    private void resume() {
        // Pausing first makes this a real resume, so the screen's onResume work runs again and
        // adds an entry under the "HomeActivity onResume" log tag.
        controller.pause().resume();
    }

    private View view(int id) {
        // The header and footer are part of the ListView's view tree, so controls in them are
        // found from the list.
        return fragment.listview_order.findViewById(id);
    }

    /** A row of the list, once it is laid out. */
    private View row(int position) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // getChildAt counts the one header view, so position 0 is the first data row. Only rows
        // that have been laid out are reached, and the tall screen set for the class leaves room
        // for them.
        return fragment.listview_order.getChildAt(fragment.listview_order.getHeaderViewsCount() + position);
    }

    private void click(int id) {
        view(id).performClick();
        // Runs what the click posted to the main looper before the caller checks its effect.
        shadowOf(getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Takes the oldest intent started since the last call, or null if there is none, so each
        // call checks exactly one launch.
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    private static void locate(double latitude, double longitude, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // A fix is passed on only a scan span after the last.
        location.setElapsedRealtimeNanos(time * 1000000);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).simulateLocation(location);
        // Runs whatever the delivery of the fix posted to the main looper, including the screen's
        // handling of it.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        // Logged out: all of the header's controls are shown, and the server must see no request.
        start(null, null);
        ListView list = fragment.listview_order;
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(1, list.getFooterViewsCount());
        for (int id : new int[]{R.id.et_search, R.id.banner, R.id.layout_mibiao, R.id.layout_chengjianka, R.id.layout_kuaisuchongzhi,
                R.id.layout_arrears, R.id.iv_xiaoxi, R.id.iv_huodong, R.id.layout_parking_nav, R.id.layout_lot_bespeak,
                R.id.banner_middle, R.id.bmapView}) {
            assertTrue(list.findViewById(id).isShown());
        }
        assertEquals(View.VISIBLE, view(R.id.layout_parking_before).getVisibility());
        // Logged out: no banners and no list are asked for.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        // The 300 ms of real time gives any background request a chance to arrive before an empty
        // record counts as proof.
        assertTrue(ParkingServer.requests.isEmpty());
    }

    @Test
    public void locationMovesMarkerAndCentresOnceAndSensorTurnsHeading() throws Exception {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // The orientation sensor is registered before setup, so the screen can find it when it
        // starts.
        shadowSensors.addSensor(sensor);
        start("1001", "token-1001");
        locate(32.04, 118.78, 1000);
        locate(32.05, 118.79, 3000);
        assertEquals(32.05, MyApplication.getApplication().getLocation().getLatitude(), 0);
        assertEquals(118.79, fragment.mBaiduMap.getLocationData().longitude, 0);
        MapStatus status = fragment.mBaiduMap.getMapStatus();
        // The map's centre stays on the first fix, at 32.04 and zoom 18, while the marker data
        // follows the second fix at 32.05.
        assertEquals(32.04, status.target.latitude, 0);
        assertEquals(18, status.zoom, 0);

        Object before = fragment.mBaiduMap.getLocationData();
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{0.5f, 0, 0}).build());
        // A reading of 0.5 leaves the same data object in place, so the marker is not redrawn.
        assertSame(before, fragment.mBaiduMap.getLocationData());
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{5.5f, 0, 0}).build());
        // A reading of 5.5 arrives as direction 5, and the marker keeps the last fix's latitude.
        assertEquals(5, fragment.mBaiduMap.getLocationData().direction, 0);
        assertEquals(32.05, fragment.mBaiduMap.getLocationData().latitude, 0);
    }

    @Test
    public void navigationSetUpMakesFolderAndIsRefused() throws Exception {
        // External storage must read as mounted before setup, for the navigation set-up to create
        // its folder under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start(null, null);
        // authinfo holds the outcome of the key check, which is expected to be the failure
        // message.
        assertTrue(fragment.authinfo.startsWith("key校验失败, "));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "BNSDKSimpleDemo").isDirectory());
    }

    @Test
    public void searchListsPlacesOfTheCityAndOpensMap() throws Exception {
        start(null, null);
        TextView search = (TextView) view(R.id.et_search);
        // Before any fix the position is in no city, so nothing is searched.
        search.setText("停车场");
        // The results list is shown as soon as there is text, even though there is no adapter yet.
        assertEquals(View.VISIBLE, fragment.listView.getVisibility());
        assertNull(fragment.listView.getAdapter());

        locate(32.04, 118.78, 1000);
        // Text with spaces around it still finds the two places in the city of the fix.
        search.setText(" 停车场 ");
        assertEquals(2, fragment.listView.getAdapter().getCount());
        assertEquals("新街口停车场", fragment.mapAdapter.getItem(0).name);
        assertEquals("夫子庙停车场", fragment.mapAdapter.getItem(1).name);
        Object found = fragment.listView.getAdapter();
        search.setText("机场");
        // A later search keeps the same adapter object.
        assertSame(found, fragment.listView.getAdapter());
        search.setText("");
        // Empty text hides the results list.
        assertEquals(View.GONE, fragment.listView.getVisibility());

        search.setText("南站");
        // Tapping a result hides the list and launches MapActivity. The map built from that intent
        // is centred on the place, at zoom 18.
        fragment.listView.performItemClick(null, 0, 0);
        assertEquals(View.GONE, fragment.listView.getVisibility());
        Intent intent = nextStarted();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        MapStatus status = ((MapView) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0)).getMap().getMapStatus();
        assertEquals(31.9709, status.target.latitude, 0);
        assertEquals(18, status.zoom, 0);
    }

    @Test
    public void bannersAreLoadedOnce() throws Exception {
        start("1001", "token-1001");
        Banner top = (Banner) view(R.id.banner);
        Banner middle = (Banner) view(R.id.banner_middle);
        // Both banners are filled from one page request, and then the images they name are fetched
        // from the server.
        await(() -> top.getChildCount() == 2 && middle.getChildCount() == 1);
        await(() -> ParkingServer.requests.contains("/pictures/top1.png") && ParkingServer.requests.contains("/pictures/bottom1.png"));
        awaitList();
        resume();
        // The resume's banner request, if any, goes out ahead of its list request.
        await(() -> ShadowLog.getLogsForTag("HomeActivity onResume").size() >= 3);
        // frequency counts matching paths, so a second banner load on the resume would make this
        // 2.
        assertEquals(1, Collections.frequency(ParkingServer.requests, "/picturer_page"));
    }

    @Test
    public void parkingListShowsBookingsThenParking() throws Exception {
        // Loops left running by earlier tests' screens are noted first, so they can be taken out
        // of the count below.
        Set<Thread> earlier = refreshLoops();
        start("1001", "token-1001");
        awaitList();
        // Bookings come before parking records; the third row's text begins with its parking name
        // and car number.
        assertEquals("B01", fragment.mHomeItems.get(0).booking_service_id);
        assertEquals("新街口停车场", fragment.mHomeItems.get(1).parking_name);
        assertEquals(View.GONE, view(R.id.layout_parking_before).getVisibility());
        assertTrue(((TextView) row(2).findViewById(R.id.tv_deal)).getText().toString().startsWith("南京南站 苏A12345"));
        // The load and the timer's reload share one refresh loop.
        Thread.sleep(300);
        Set<Thread> loops = refreshLoops();
        loops.removeAll(earlier);
        // Exactly one new loop means the first load and the timer's reload did not each start
        // their own.
        assertEquals(1, loops.size());
    }

    @Test
    public void parkingListEmptiesOnRefusedTokenOrFailedRequest() throws Exception {
        start("1001", "token-1001");
        awaitList();
        // The changed token is read at the next resume; the server refuses it, the list empties
        // and the placeholder layout shows again.
        login("1001", "token-wrong");
        resume();
        await(() -> fragment.mHomeItems.isEmpty() && view(R.id.layout_parking_before).getVisibility() == View.VISIBLE);

        login("1001", "token-1001");
        resume();
        await(() -> fragment.mHomeItems.size() == 3);
        // The port is saved so the restarted server can answer at the same address; while the
        // server is stopped, the resume's request fails.
        int port = server.getAddress().getPort();
        server.stop(0);
        try {
            resume();
            await(() -> fragment.mHomeItems.isEmpty() && view(R.id.layout_parking_before).getVisibility() == View.VISIBLE);
        } finally {
            // Restarting in finally keeps the later tests working even when this one fails.
            server = ParkingServer.start(port);
        }
    }

    @Test
    public void tapOpensParkingRecordButNotBooking() throws Exception {
        start("1001", "token-1001");
        awaitList();
        row(0).performClick();
        // The first row is a booking, and tapping it starts nothing.
        assertNull(nextStarted());
        row(1).performClick();
        Intent intent = nextStarted();
        // A parking record opens DealDetailActivity, which builds its text from the Deal passed in
        // the intent.
        assertEquals(DealDetailActivity.class.getName(), intent.getComponent().getClassName());
        DealDetailActivity detail = Robolectric.buildActivity(DealDetailActivity.class, intent).setup().get();
        TextView text = (TextView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("新街口停车场"));
    }

    @Test
    public void deleteRemovesRowsAndLastShowsParkingBefore() throws Exception {
        start("1001", "token-1001");
        awaitList();
        // The adapter shares the fragment's list, so the delete removes the Deal there too and the
        // later rows move up.
        row(1).findViewById(R.id.btn_delete).performClick();
        assertEquals(2, fragment.mHomeItems.size());
        assertEquals("夫子庙停车场", fragment.mHomeItems.get(0).parking_name);
        assertEquals("南京南站", fragment.mHomeItems.get(1).parking_name);
        assertEquals(View.GONE, view(R.id.layout_parking_before).getVisibility());
        for (int i = 0; i < 2; i++) {
            // Each delete moves the next row to position 0, so two deletes there empty the list.
            row(0).findViewById(R.id.btn_delete).performClick();
        }
        assertTrue(fragment.mHomeItems.isEmpty());
        // The placeholder comes back only once the last row is gone.
        assertEquals(View.VISIBLE, view(R.id.layout_parking_before).getVisibility());
    }

    @Test
    public void shortcutsOpenTheirPages() throws Exception {
        start("1001", "token-1001");
        click(R.id.layout_mibiao);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The %s of mibiaourl is filled with the stored token, here token-1001.
        assertEquals(Constant.hostport + "/mibiao?token=token-1001", intent.getDataString());
        click(R.id.layout_chengjianka);
        assertEquals(Constant.chengjkurl, nextStarted().getDataString());
        click(R.id.iv_xiaoxi);
        assertEquals(Constant.messageurl, nextStarted().getDataString());
        // The two arrays pair up by index: the nth control should open the nth screen.
        String[] screens = {"PrePaidActivity", "ArrearsActivity", "ActivityCenterActivity", "BespeakListActivity", "MapActivity"};
        int[] ids = {R.id.layout_kuaisuchongzhi, R.id.layout_arrears, R.id.iv_huodong, R.id.layout_lot_bespeak, R.id.layout_parking_nav};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            assertEquals("com.example.guanning.parking." + screens[i], nextStarted().getComponent().getClassName());
        }
        login(null, null);
        // Once logged out, the navigation shortcut opens the login screen instead of the map.
        click(R.id.layout_parking_nav);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
