package com.garvonor.sjgl.timemanagement.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.TestServer;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.AboutUsActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.HelpActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.HelpParticularActivity;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mine tab's screens against the server stand-in, signed in as a fresh user. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private String token;

    @Before
    public void signIn() {
        TestServer.start();
        token = TestServer.signIn(TestServer.newPhone());
    }

    @Test
    public void twoHelpArticlesOpenWithTheirOwnText() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView rv = help.findViewById(R.id.rv);
        TestServer.waitFor(() -> rv.getChildCount() > 1);
        assertNotEquals(article(help, rv, 0), article(help, rv, 1));
    }

    /** Taps the row; its detail screen shows the server's text for that article, which is returned. */
    private String article(Activity help, RecyclerView rv, int row) {
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent intent = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpParticularActivity.class.getName(), intent.getComponent().getClassName());
        JsonObject detail = TestServer.call(token, "GET", "user/userHelpDetail",
                Collections.singletonMap("id", intent.getIntExtra("id", -1))).getAsJsonObject("data");
        String expected = detail.get("content").getAsString();
        TextView content = Robolectric.buildActivity(HelpParticularActivity.class, intent).setup().get()
                .findViewById(R.id.content);
        TestServer.waitFor(() -> expected.equals(content.getText().toString()));
        return expected;
    }

    @Test
    public void aboutShowsItsPage() {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        JsonObject page = TestServer.call(token, "GET", "user/staticPage",
                Collections.singletonMap("itype", "about")).getAsJsonObject("data");
        TextView title = about.findViewById(R.id.topTitle);
        TextView content = about.findViewById(R.id.content);
        TestServer.waitFor(() -> page.get("content").getAsString().equals(content.getText().toString()));
        assertEquals(page.get("title").getAsString(), title.getText().toString());
    }
}
