package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.*;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The files the stand-in server lists and serves, read once from its data folder:
 * bibles/, cj/ (commentaries), cd/ (dictionaries), cz (cross references), lx/ (devotionals) and
 * plans/ hold module *.db files; orig/ holds cbol.db and gb_parsing.db; ld/&lt;folder&gt;/ holds a
 * sound version laid out as the app stores it (NN&lt;book&gt;/&lt;book&gt;_CCC.mp3); qa/ holds the quiz *.db.
 * A module's id, name, version and other fields come from its db's metadata(name, value) table
 * when present; otherwise the id is the kind's letter and a number, the name the file name.
 */
final class Modules {
    /** Folder and id letter of each kind (the letters ModuleInfo reads). */
    static final String[][] KINDS = {{"bibles", "B"}, {"cj", "C"}, {"cd", "E"}, {"lx", "D"}, {"plans", "P"}, {"cz", "R"}};

    record Module(String kind, Path file, JsonObject info, String passcode) {}

    final Path data;
    final Map<String, Module> byId = new LinkedHashMap<>();
    final List<JsonObject> soundList = new ArrayList<>();
    final Map<String, Path> soundDirs = new HashMap<>();

    Modules(Path data) throws IOException {
        this.data = data;
        for (String[] kind : KINDS) {
            int n = 1;
            for (Path f : files(data.resolve(kind[0]), ".db")) {
                Map<String, String> meta = metadata(f);
                String name = meta.getOrDefault("name", f.getFileName().toString().replaceAll("\\.db$", ""));
                String id = meta.getOrDefault("id", kind[1] + n++);
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("name", name);
                o.addProperty("displayName", name);
                o.addProperty("abbreviation", meta.getOrDefault("shortname", ""));
                o.addProperty("author", meta.getOrDefault("author", ""));
                o.addProperty("description", meta.getOrDefault("description", ""));
                o.addProperty("lang", meta.getOrDefault("lang", ""));
                o.addProperty("language", meta.getOrDefault("lang", ""));
                o.addProperty("langCode", meta.getOrDefault("lang_code", meta.getOrDefault("langcode", "")));
                o.addProperty("targetBibleId", meta.getOrDefault("targetbible", ""));
                int version = toInt(meta.get("date"));
                o.addProperty("onlineVersion", version);
                o.addProperty("versionCode", version);
                o.addProperty("days", toInt(meta.get("days")));
                long size = Files.size(f);
                o.addProperty("size", size < 1 << 20 ? String.format("%.1fKB", size / 1024.0) : String.format("%.1fMB", size / 1048576.0));
                o.addProperty("remark", meta.getOrDefault("remark", ""));
                o.addProperty("extendInfo", "");
                o.addProperty("timestamp", (int) (Files.getLastModifiedTime(f).toMillis() / 1000));
                o.addProperty("isPublic", true);
                o.addProperty("isOnline", true);
                o.addProperty("isDeleted", false);
                byId.put(id, new Module(kind[0], f, o, meta.getOrDefault("passcode", "")));
            }
        }
        List<Path> dirs = dirs(data.resolve("ld"));
        for (int i = 0; i < dirs.size(); i++) {
            Path d = dirs.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("displayName", d.getFileName().toString());
            o.addProperty("folderName", d.getFileName().toString());
            o.addProperty("isPublic", true);
            o.addProperty("isOnline", true);
            o.addProperty("orderIndex", i);
            o.addProperty("timestamp", (int) (Files.getLastModifiedTime(d).toMillis() / 1000));
            soundList.add(o);
            soundDirs.put(String.valueOf(i + 1), d);
        }
    }

    /** Changes when a file is added to, removed from or replaced in a folder the lists come from. */
    static String key(Path data) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String kind : new String[]{"bibles", "cj", "cd", "lx", "plans", "cz", "ld"}) {
            Path d = data.resolve(kind);
            sb.append(Files.isDirectory(d) ? Files.getLastModifiedTime(d).toMillis() : -1).append(';');
        }
        return sb.toString();
    }

    String summary() {
        Map<String, Integer> count = new TreeMap<>();
        byId.values().forEach(m -> count.merge(m.kind, 1, Integer::sum));
        return byId.size() + " modules " + count + ", " + soundList.size() + " sound versions";
    }

    static int toInt(String s) {
        try { return s == null ? 0 : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static List<Path> files(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> Files.isRegularFile(f) && f.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(suffix)).sorted().toList();
        }
    }

    static List<Path> dirs(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(Files::isDirectory).sorted().toList();
        }
    }

    /** metadata(name, value) with lower-case names; empty when the db has no such table. */
    static Map<String, String> metadata(Path db) {
        Map<String, String> m = new HashMap<>();
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db.toAbsolutePath());
             ResultSet rs = c.createStatement().executeQuery("select name, value from metadata")) {
            while (rs.next())
                if (rs.getString(1) != null && rs.getString(2) != null) m.put(rs.getString(1).toLowerCase(Locale.ROOT), rs.getString(2));
        } catch (SQLException e) {
            // no metadata table: fall back to the file name
        }
        return m;
    }

    List<JsonObject> list(String kind, int ts) {
        return byId.values().stream().filter(m -> m.kind.equals(kind) && m.info.get("timestamp").getAsInt() > ts).map(Module::info).toList();
    }

    List<JsonObject> sounds(int ts) {
        return soundList.stream().filter(o -> o.get("timestamp").getAsInt() > ts).toList();
    }

    /** A passcode search: modules whose metadata passcode is the key, or whose name contains it. */
    List<JsonObject> search(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        return byId.values().stream().filter(m -> m.passcode.equals(key)
                || m.info.get("name").getAsString().toLowerCase(Locale.ROOT).contains(k)).map(Module::info).toList();
    }

    /** Plans are fetched as the bare db, every other module as a zip holding its db. */
    void sendModule(HttpExchange ex, String id) throws IOException {
        Module m = byId.get(id);
        if (m == null) throw new NoSuchElementException(id);
        if (m.kind.equals("plans")) send(ex, Files.readAllBytes(m.file));
        else send(ex, zip(m.file));
    }

    /** id 1: the original-language dictionary cbol.db, id 2: the word analysis gb_parsing.db. */
    void sendOriginal(HttpExchange ex, String id) throws IOException {
        Path f = data.resolve("orig").resolve("1".equals(id) ? "cbol.db" : "2".equals(id) ? "gb_parsing.db" : "-");
        if (!Files.isRegularFile(f)) throw new NoSuchElementException(id);
        send(ex, zip(f));
    }

    /** One chapter's mp3: ld/&lt;folder&gt;/&lt;NN&gt;*&#47;*_&lt;CCC&gt;.mp3, with NN the book and CCC the chapter. */
    void sendSound(HttpExchange ex, String id, String bookId, String chapterId) throws IOException {
        Path dir = soundDirs.get(id);
        if (dir == null) throw new NoSuchElementException(id);
        String book = String.format("%02d", toInt(bookId)), chapter = String.format("_%03d.mp3", toInt(chapterId));
        for (Path d : dirs(dir))
            if (d.getFileName().toString().startsWith(book))
                for (Path f : files(d, chapter)) {
                    send(ex, Files.readAllBytes(f));
                    return;
                }
        throw new NoSuchElementException(bookId + ":" + chapterId);
    }

    /** The quiz database, sent as is. */
    void sendQuiz(HttpExchange ex) throws IOException {
        List<Path> f = files(data.resolve("qa"), ".db");
        if (f.isEmpty()) throw new NoSuchElementException("qa");
        send(ex, Files.readAllBytes(f.get(0)));
    }

    static byte[] zip(Path f) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry(f.getFileName().toString()));
            Files.copy(f, z);
            z.closeEntry();
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, byte[] bytes) throws IOException {
        Server.send(ex, 200, "application/octet-stream", bytes);
    }
}
