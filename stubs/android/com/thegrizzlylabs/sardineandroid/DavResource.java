// Stand-in for sardine-android's DavResource (com.thegrizzlylabs.sardineandroid, JitPack only, not on
// Maven Central): one entry of a WebDAV PROPFIND listing, with only the members the app calls.
package com.thegrizzlylabs.sardineandroid;

import java.net.URI;

public class DavResource {
    public static final String DEFAULT_CONTENT_TYPE_DIRECTORY = "httpd/unix-directory";

    private final URI href;
    private final String contentType;

    public DavResource(String href, String contentType) {
        this.href = URI.create(href);
        this.contentType = contentType;
    }

    /** The decoded path of the href, e.g. "/dav/精读圣经/a.txt". */
    public String getPath() {
        return href.getPath();
    }

    /** The last segment of the path, without a trailing "/". */
    public String getName() {
        String path = getPath();
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean isDirectory() {
        return DEFAULT_CONTENT_TYPE_DIRECTORY.equals(contentType);
    }

    @Override
    public String toString() {
        return getPath();
    }
}
