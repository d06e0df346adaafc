package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.zip.ZipInputStream;
import java.io.ByteArrayInputStream;

import static org.junit.Assert.*;

public class ServerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    Server server;
    final HttpClient client = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception {
        Path data = tmp.getRoot().toPath();
        Files.createDirectories(data.resolve("bibles"));
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + data.resolve("bibles/sample.db"))) {
            c.createStatement().execute("create table metadata(name text, value text)");
            c.createStatement().execute("insert into metadata values ('id', 'B7'), ('name', 'Sample'), ('date', '3')");
        }
        server = Server.start(0, data, null, "KEY");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Calls the API as ApiClient2 does: appid, timestamp and token headers, then name/value headers. */
    JsonObject call(String method, String path, String body, String... headers) throws Exception {
        String ts = "1700000000";
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + "/api/" + path))
                .header("appid", "APP").header("timestamp", ts).header("token", Server.hex("MD5", "APP" + "KEY" + ts))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        for (int i = 0; i < headers.length; i += 2) b.header(headers[i], headers[i + 1]);
        HttpResponse<String> r = client.send(b.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, r.statusCode());
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    @Test
    public void accountsNotesAndPayment() throws Exception {
        JsonObject reg = call("POST", "account", "{\"id\":0,\"loginName\":\"tom\",\"password\":\"pw1\"}");
        assertEquals("", reg.get("msg").getAsString());
        assertEquals("tom", reg.getAsJsonObject("result").get("loginName").getAsString());
        assertFalse(reg.getAsJsonObject("result").has("password"));
        assertEquals("账号已存在", call("POST", "account", "{\"id\":0,\"loginName\":\"tom\",\"password\":\"x\"}").get("msg").getAsString());

        JsonObject login = call("GET", "account/login", null, "loginName", "tom", "phoneNumber", "", "password", "pw1");
        assertEquals("", login.get("msg").getAsString());
        assertEquals(reg.getAsJsonObject("result").get("id"), login.getAsJsonObject("result").get("id"));
        assertEquals("密码错误", call("GET", "account/login", null, "loginName", "tom", "phoneNumber", "", "password", "bad").get("msg").getAsString());

        String note = "{\"id\":\"n1\",\"title\":\"T\",\"bookId\":1,\"chapterId\":2,\"content\":\"<p>hi</p>\",\"modifyTime\":\"2024-01-02 03:04:05\"}";
        JsonObject up = call("POST", "note/upload", note, "loginName", "tom");
        assertEquals("", up.get("msg").getAsString());
        int uploadTime = up.get("result").getAsInt();
        JsonArray notes = call("GET", "note/download?ts=0", null, "loginName", "tom").getAsJsonArray("result");
        assertEquals(1, notes.size());
        JsonObject n = notes.get(0).getAsJsonObject();
        assertEquals("<p>hi</p>", n.get("content").getAsString());
        assertEquals("2024-01-02 03:04:05", n.get("modifyTime").getAsString());
        assertEquals(uploadTime, n.get("uploadTime").getAsInt());
        assertEquals(0, call("GET", "note/download?ts=" + uploadTime, null, "loginName", "tom").getAsJsonArray("result").size());

        JsonObject pay = call("POST", "payment/binding", null, "loginName", "tom", "phoneNumber", "SN-1");
        assertEquals("未付费", pay.get("msg").getAsString());
    }

    @Test
    public void refusesWrongTokenAndServesModules() throws Exception {
        HttpResponse<String> r = client.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + "/hosts"))
                .header("appid", "APP").header("timestamp", "1").header("token", "0").build(), HttpResponse.BodyHandlers.ofString());
        assertEquals("token无效", JsonParser.parseString(r.body()).getAsJsonObject().get("msg").getAsString());

        JsonArray bibles = call("GET", "modules/bibles/latest?ts=0", null).getAsJsonArray("result");
        assertEquals(1, bibles.size());
        assertEquals("B7", bibles.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(3, bibles.get(0).getAsJsonObject().get("onlineVersion").getAsInt());

        HttpResponse<byte[]> zip = client.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + "/api/Modules/Download?id=B7")).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(zip.body()))) {
            assertEquals("sample.db", z.getNextEntry().getName());
        }
    }
}
