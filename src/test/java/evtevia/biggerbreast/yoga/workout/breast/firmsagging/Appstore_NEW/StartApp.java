/*
 * Unlike AppTest, no MockWebServer is set up and no preferences are written, so the screens use
 * whatever the app already holds. launch builds each activity from the class named in the intent's
 * component and passes the intent along, so the store screen sees what the gender screen put in
 * it. Sleeping between looper steps gives real time for network responses to arrive.
 */
package evtevia.biggerbreast.yoga.workout.breast.firmsagging.Appstore_NEW;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import evtevia.biggerbreast.yoga.workout.breast.firmsagging.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The README's start, not run by the test command: launches the app's launcher screen as its host
 * does, taps Female and Next, and prints what each screen shows, with the server of stubs/ running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h1600dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity gender = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        print(gender.findViewById(android.R.id.content));
        gender.findViewById(R.id.btn_female).performClick();
        gender.findViewById(R.id.btnnxt).performClick();
        Activity store = launch(shadowOf(gender).getNextStartedActivity());
        // 40 steps of 50 ms give about two seconds of real sleep and two seconds of looper time
        // for the fetch and image loads.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        print(store.findViewById(android.R.id.content));
    }

    private Activity launch(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume with the given intent.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("== " + screen.getSimpleName());
        return activity;
    }

    /** Prints the texts and the image sizes that are shown. */
    private void print(View view) {
        // A view that is GONE or INVISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // The drawable's bounds are printed as "[left,top][right,bottom]".
            System.out.println("image: " + ((ImageView) view).getDrawable().getBounds().toShortString());
        }
        // Walks child views depth first, in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
