/*
 * Runs a Material circular reveal on CircularRevealCardView and checks that the animation wrote
 * into the card's reveal info. The card starts at radius 0 centred at (50,50), and the animator
 * aims for radius 100 from the same centre. end jumps to the final value, so a positive radius
 * afterwards shows the card took the animated updates.
 */
package circularreveal;

import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.app.Activity;

import com.google.android.material.R;
import com.google.android.material.circularreveal.CircularRevealCompat;
import com.google.android.material.circularreveal.CircularRevealWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircularRevealCardViewTest {

    @Test
    public void revealAnimationGrowsTheCardsRevealCircle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The Material theme is applied before the card is created, because Material views read
        // theme attributes when they are built.
        activity.setTheme(R.style.Theme_MaterialComponents_Light);
        CircularRevealCardView card = new CircularRevealCardView(activity);
        activity.setContentView(card);
        card.setRevealInfo(new CircularRevealWidget.RevealInfo(50, 50, 0));

        Animator reveal = CircularRevealCompat.createCircularReveal(card, 50, 50, 100);
        reveal.start();
        reveal.end();

        assertTrue(card.getRevealInfo().radius > 0);
    }
}
