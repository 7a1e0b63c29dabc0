package obrirel.com.lovecalculator;

import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import fragments.FingerPrintFragment;
import fragments.OptionFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does. The app keeps state in statics that a real process builds
 * once; each test gets them as a fresh process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(600);
        return activity;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @After
    public void resetProcessState() throws Exception {
        Field instance = App.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        OptionFragment.isOpen = true;
        FingerPrintFragment.progressDialog = null;
    }
}
