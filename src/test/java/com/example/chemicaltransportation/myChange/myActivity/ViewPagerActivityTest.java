/*
 * Opens the guide pager and checks it has three pages with the login entry hidden. It then jumps
 * to the last page, which shows the entry, and taps the entry so the login screen starts and the
 * guide finishes itself.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The three guide pages; the last one offers the way into the login screen. */
public class ViewPagerActivityTest extends AppTestBase {

    @Test
    public void lastGuidePageLeadsToLogin() {
        ViewPagerActivity a = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        View enter = a.findViewById(R.id.et_into_login);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, enter.getVisibility());

        // Index 2 is the third and last page. The false argument skips the scroll animation, so
        // the visibility can be read straight after.
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, enter.getVisibility());
        click(a, R.id.et_into_login);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
