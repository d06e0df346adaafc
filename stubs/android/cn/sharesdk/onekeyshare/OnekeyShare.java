// Stand-in for MobTech ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), which no Maven registry
// serves: only the members the app calls. It shows no share panel and sends nothing: show() records
// the share in OnekeyShare.shown, with everything handed to it, so a test can check it (and click a
// custom entry through customerLogos).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class OnekeyShare {
    /** Every OnekeyShare handed to show(), oldest first. */
    public static final List<OnekeyShare> shown = new ArrayList<>();

    /** title, text, imageUrl, url, site, siteUrl, titleUrl, silent, disableSSO. */
    public final HashMap<String, Object> params = new HashMap<>();
    public final List<String> hiddenPlatforms = new ArrayList<>();
    /** Custom entries by label, in the order added. */
    public final LinkedHashMap<String, View.OnClickListener> customerLogos = new LinkedHashMap<>();

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setSilent(boolean silent) {
        params.put("silent", silent);
    }

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener ocl) {
        customerLogos.put(label, ocl);
    }

    public void show(Context context) {
        shown.add(this);
    }
}
