// Stand-in for MobTech ShareSDK (cn.sharesdk), which no public registry serves: only the members the
// app calls. Without the SDK's platforms, show() hands the text and link to the system share sheet.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

public class OnekeyShare {
    private String title;
    private String text;
    private String url;

    public void setTitle(String title) { this.title = title; }
    public void setText(String text) { this.text = text; }
    public void setUrl(String url) { this.url = url; }
    public void setImageUrl(String imageUrl) { }
    public void setSite(String site) { }
    public void setSiteUrl(String siteUrl) { }
    public void setTitleUrl(String titleUrl) { }
    public void setSilent(boolean silent) { }
    public void disableSSOWhenAuthorize() { }
    public void addHiddenPlatform(String platform) { }
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) { }

    public void show(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        if (title != null) intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + url);
        context.startActivity(Intent.createChooser(intent, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
