package com.galmevex.tta.ash;

import android.os.Looper;

import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.stub.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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
     * ButterKnife re-enables clicks from a task on the main looper: run it before the next test.
     */
    @After
    public void runPendingTasks() {
        shadowOf(Looper.getMainLooper()).idle();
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
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Stores a logged-in member as LoginFragment does.
     */
    protected static void logIn(int memberId, String phone) {
        PreferenceHelper.saveMemberIdToPreference(RuntimeEnvironment.getApplication(), String.valueOf(memberId));
        PreferenceHelper.saveMemberPhoneToPreference(RuntimeEnvironment.getApplication(), phone);
    }
}
