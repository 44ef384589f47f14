/*
 * Opens the news screen and checks its web view and title. An id alone loads the article address
 * built from APIAdress.Base and the id, under the article title. The id 1015 with type set to the
 * services tab gives a different title, that info page's name.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

import org.junit.Test;
import org.robolectric.Robolectric;

/** An article, or the fixed info page the services tab opens with a type. */
public class NewsHfiveActivityTest extends AppTestBase {

    private static NewsHfiveActivity open(Intent extras) {
        return Robolectric.buildActivity(NewsHfiveActivity.class, extras).setup().get();
    }

    @Test
    public void loadsThePageOfItsId() {
        NewsHfiveActivity a = open(new Intent().putExtra("id", "2"));
        // For id 2 the address ends in newsinfo/id/2, so the id is the last path segment.
        assertEquals(APIAdress.Base + "zyhl/index.php/Home/Publicapp/newsinfo/id/2",
                shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("资讯详情", ((HeadTitle) a.findViewById(R.id.headTitle)).getTitleTextView().getText().toString());

        NewsHfiveActivity info = open(new Intent().putExtra("id", "1015").putExtra("type", "服务"));
        // Only the title is checked for the services page.
        assertEquals("行为侦测", ((HeadTitle) info.findViewById(R.id.headTitle)).getTitleTextView().getText().toString());
    }
}
