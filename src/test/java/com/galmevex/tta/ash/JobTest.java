package com.galmevex.tta.ash;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs under Robolectric against the stub server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    @BeforeClass
    public static void startServer() {
        StubServer.startOnce();
    }

    /**
     * What the main thread let fall: RxAndroid hands an exception of a main-thread callback to the
     * thread's handler, which on a device ends the app.
     */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void recordCrashes() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    /**
     * ButterKnife re-enables clicks from a task on the main looper: run it before the next test.
     */
    @After
    public void runPendingTasks() {
        shadowOf(Looper.getMainLooper()).idle();
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    /**
     * Opens each activity while the server holds its replies, closes it, then lets the replies
     * reach the closed screens.
     */
    protected static void leaveBeforeReplies(Intent... intents) throws ClassNotFoundException {
        StubServer.holdReplies();
        try {
            for (Intent intent : intents) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                Robolectric.buildActivity(type, intent).setup().pause().stop().destroy();
            }
        } finally {
            StubServer.releaseReplies();
        }
        runForAMoment();
    }

    /**
     * Runs the main looper for a second, while the server's replies arrive.
     */
    protected static void runForAMoment() {
        for (int tries = 0; tries < 50; tries++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleepAMoment();
        }
    }

    /**
     * Runs the main looper, where the models deliver the server's replies, until the condition
     * holds; fails after 10 seconds.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Robolectric's clock, which the app sees, moves with each real sleep, so delayed tasks
        // (Picasso batches its results) run too.
        for (int tries = 0; tries < 500; tries++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            sleepAMoment();
        }
        fail("timed out waiting for " + what);
    }

    private static void sleepAMoment() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Destroys the view of the screen's fragment and builds it again, as a return from the back
     * stack does.
     */
    protected static void rebuildView(Activity activity) {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment screen = fm.findFragmentById(R.id.fragment_container);
        fm.beginTransaction().detach(screen).commitNow();
        fm.beginTransaction().attach(screen).commitNow();
    }

    /**
     * Stores a logged-in member as LoginFragment does.
     */
    protected static void logIn(int memberId, String phone) {
        PreferenceHelper.saveMemberIdToPreference(RuntimeEnvironment.getApplication(), String.valueOf(memberId));
        PreferenceHelper.saveMemberPhoneToPreference(RuntimeEnvironment.getApplication(), phone);
    }
}
