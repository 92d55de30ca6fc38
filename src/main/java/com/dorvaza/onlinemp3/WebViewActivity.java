/*
 * Reads the page from the Intent, titles the toolbar before setting it as the action bar, and
 * renders the content as HTML. The up arrow acts like Back.
 */
package com.dorvaza.onlinemp3;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorvaza.item.ItemPage;

/**
 * Shows an ItemPage, given as "item": its title on the toolbar and its content as a page.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // A missing "item" extra leaves itemPage null, and the calls that follow then throw.
        ItemPage itemPage = (ItemPage) getIntent().getSerializableExtra("item");

        Toolbar toolbar = findViewById(R.id.toolbar_web);
        toolbar.setTitle(itemPage.getTitle());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView webView = findViewById(R.id.webView);
        // With a null base URL the content has no base, so relative links and images in it do not
        // resolve.
        webView.loadDataWithBaseURL(null, itemPage.getContent(), "text/html", "utf-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow that was enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
