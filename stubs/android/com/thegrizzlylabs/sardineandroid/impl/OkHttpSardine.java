// Stand-in for sardine-android's OkHttpSardine (com.thegrizzlylabs.sardineandroid, JitPack only, not
// on Maven Central): a small working WebDAV client over OkHttp with only the members the app calls.
// Like the library, a status outside 2xx throws an IOException, and exists() is false only on 404.
package com.thegrizzlylabs.sardineandroid.impl;

import com.thegrizzlylabs.sardineandroid.DavResource;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OkHttpSardine {
    private static final String DAV = "DAV:";
    private static final String ALLPROP =
            "<?xml version=\"1.0\" encoding=\"utf-8\"?><D:propfind xmlns:D=\"DAV:\"><D:allprop/></D:propfind>";

    private OkHttpClient client;

    public OkHttpSardine() {
        this(new OkHttpClient());
    }

    public OkHttpSardine(OkHttpClient client) {
        this.client = client;
    }

    /** Preemptive sends Basic credentials with every request, else only in answer to a 401. */
    public void setCredentials(String username, String password, boolean isPreemptive) {
        String credential = Credentials.basic(username, password);
        OkHttpClient.Builder builder = client.newBuilder();
        if (isPreemptive) {
            builder.addInterceptor(chain -> chain.proceed(
                    chain.request().newBuilder().header("Authorization", credential).build()));
        } else {
            builder.authenticator((route, response) ->
                    response.request().header("Authorization") != null ? null
                            : response.request().newBuilder().header("Authorization", credential).build());
        }
        client = builder.build();
    }

    /** The folder's own entry first, then its children (PROPFIND, Depth 1). */
    public List<DavResource> list(String url) throws IOException {
        Request request = new Request.Builder().url(url).header("Depth", "1")
                .method("PROPFIND", RequestBody.create(ALLPROP, MediaType.parse("text/xml"))).build();
        try (Response response = execute(request)) {
            Document doc;
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                doc = factory.newDocumentBuilder().parse(response.body().byteStream());
            } catch (Exception e) {
                throw new IOException("Invalid PROPFIND response from " + url, e);
            }
            List<DavResource> resources = new ArrayList<>();
            NodeList responses = doc.getElementsByTagNameNS(DAV, "response");
            for (int i = 0; i < responses.getLength(); i++) {
                Element r = (Element) responses.item(i);
                String href = text(r, "href");
                String contentType = r.getElementsByTagNameNS(DAV, "collection").getLength() > 0
                        ? DavResource.DEFAULT_CONTENT_TYPE_DIRECTORY : text(r, "getcontenttype");
                resources.add(new DavResource(href, contentType));
            }
            return resources;
        }
    }

    public InputStream get(String url) throws IOException {
        return execute(new Request.Builder().url(url).get().build()).body().byteStream();
    }

    public void put(String url, File localFile, String contentType) throws IOException {
        RequestBody body = RequestBody.create(localFile, contentType == null ? null : MediaType.parse(contentType));
        execute(new Request.Builder().url(url).put(body).build()).close();
    }

    public void delete(String url) throws IOException {
        execute(new Request.Builder().url(url).delete().build()).close();
    }

    public void createDirectory(String url) throws IOException {
        execute(new Request.Builder().url(url).method("MKCOL", null).build()).close();
    }

    public boolean exists(String url) throws IOException {
        Request request = new Request.Builder().url(url).header("Depth", "0").method("PROPFIND", null).build();
        try (Response response = client.newCall(request).execute()) {
            if (response.code() == 404) return false;
            check(response);
            return true;
        }
    }

    private Response execute(Request request) throws IOException {
        Response response = client.newCall(request).execute();
        check(response);
        return response;
    }

    private static void check(Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected response (" + response.code() + " " + response.message() + ")");
        }
    }

    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagNameNS(DAV, name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }
}
