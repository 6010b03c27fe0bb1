/*
 * Builds CommonActivity through Robolectric from an intent that names HP_WebFragment and its
 * arguments, then reads the last URL loaded by that fragment's WebView from its Robolectric
 * shadow.
 */
package com.dortavia.dortavia_lib.lib.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page fragment loads the url it is given, with http:// added when missing. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void loadsItsUrl() {
        // setup() runs the activity through create, start and resume, so the fragment is attached
        // and has started its load before the check.
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, CommonActivity.createIntent(
                RuntimeEnvironment.getApplication(), HP_WebFragment.class,
                HP_WebFragment.createArguments("芝麻信用", "example.com/auth", null))).setup().get();
        // The lookup relies on CommonActivity adding the fragment under the tag "parentfragment";
        // any other tag gives null here.
        HP_WebFragment page = (HP_WebFragment) activity.getSupportFragmentManager().findFragmentByTag("parentfragment");
        assertEquals("http://example.com/auth", shadowOf(page.webView).getLastLoadedUrl());
    }
}
