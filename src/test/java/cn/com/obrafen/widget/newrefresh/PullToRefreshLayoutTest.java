/*
 * Drives the PullToRefreshLayout of a list screen with synthetic touch gestures and records which
 * OnRefreshListener callbacks fire. drag sends one down, ten evenly spaced moves and one up, so
 * the length of a pull is toY minus fromY. The single test walks through the states in order: a
 * short pull, a long pull down that refreshes, refreshFinish, a pull up that loads more,
 * finishLoadMore, and a pull after pulling down is disabled. calls is never cleared, so each later
 * assertion also proves that the earlier steps fired nothing extra.
 */
package cn.com.obrafen.widget.newrefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.StockListViewBinding;

/** A list screen's pull-to-refresh: pulls call refresh and load-more, and a finish puts the list back. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {
    private StockListViewBinding binding;
    /**
     * Callback names in the order they fire. JUnit makes a new test instance for each test method,
     * so the list starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        binding = StockListViewBinding.inflate(activity.getLayoutInflater());
        // Two rows leave the list at its top and at its end at the same time, so the same list can
        // be pulled in either direction.
        binding.stockNewsListview.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        activity.setContentView(binding.getRoot());
        // Runs the work that setContentView queued on the main looper before any touch is sent.
        shadowOf(Looper.getMainLooper()).idle();
        // The listener only appends names, so every assertion on calls is about how many callbacks
        // fired and in what order.
        binding.refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout layout) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout layout) {
                calls.add("loadMore");
            }
        });
    }

    private void drag(float fromY, float toY) {
        // All events share t as their down time, and each later event is one millisecond after the
        // one before it.
        long t = SystemClock.uptimeMillis();
        PullToRefreshLayout layout = binding.refreshView;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Move i lies i tenths of the way along the pull. For drag(10, 600), move 5 is at 10 +
            // 590 * 5 / 10 = 305.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void pullsRefreshAndLoadMoreAndFinishesPutTheListBack() {
        drag(10, 30);   // too short a pull: nothing starts
        assertEquals(List.of(), calls);
        assertEquals(PullToRefreshLayout.INIT, binding.refreshView.getState());

        // A pull of 590 pixels fires onRefresh once, where the 20-pixel pull fired nothing, and
        // leaves the layout in REFRESHING.
        drag(10, 600);
        assertEquals(List.of("refresh"), calls);
        assertEquals(PullToRefreshLayout.REFRESHING, binding.refreshView.getState());
        binding.refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
        // The state is only read after one second of main-looper time, so anything the finish
        // scheduled on that looper has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PullToRefreshLayout.INIT, binding.refreshView.getState());
        // A translationY of 0 is what "the list is back" means here.
        assertEquals(0f, binding.stockNewsListview.getTranslationY(), 0f);

        drag(600, 10);   // the two rows fit the screen, so the list is at its end
        assertEquals(List.of("refresh", "loadMore"), calls);
        // A FAIL result also returns the layout to INIT once the looper has idled.
        binding.refreshView.finishLoadMore(PullToRefreshLayout.FAIL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PullToRefreshLayout.INIT, binding.refreshView.getState());

        // Pulling down is turned off on the list view, not on the layout. The long pull after it
        // adds no call, so the count stays at two.
        binding.stockNewsListview.setDisablePullDown(true);
        drag(10, 600);
        assertEquals(2, calls.size());
    }
}
