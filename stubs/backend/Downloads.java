/*
 * Stand-in for the app's backend server (it can't be had): the files and pages its answers name, beside
 * the JSON API. fonts/<name>: a font of the catalogue's font list (the machine's DejaVu Serif stands for
 * each); files/baidu_tts.avi: the listen plugin, a 7z of the voice data files the TTS SDK loads, made here
 * with commons-compress; files/app-<version>.apk: the release the version answer names, a package aapt
 * makes from a manifest of that version (no code); v1/android/client/h5/...: the agreement pages.
 */
package backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

final class Downloads {
    static final String TTS_PLUGIN = "files/baidu_tts.avi";
    private static final Path FONT = Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf");
    private static final String PAGE = "v1/android/client/h5/";
    private static final Map<String, String> PAGES = Map.of("privacy", "用户协议", "privacy_policy", "隐私政策",
            "vip/policy", "会员服务协议", "renewal/policy", "会员续费协议");

    private Downloads() {
    }

    /** Answers the request when its path (no leading "/") is a file or page here (fonts: those of the server's catalog); false when it is none. */
    static boolean send(HttpExchange ex, String path, Catalog catalog) throws IOException, InterruptedException {
        String type = null;
        byte[] body = null;
        if (path.startsWith("fonts/")) {
            for (JsonElement f : catalog.array("fonts")) {
                if (path.equals("fonts/" + f.getAsJsonObject().get("name").getAsString())) {
                    type = "font/ttf";
                    body = Files.readAllBytes(FONT);
                }
            }
        } else if (path.equals(TTS_PLUGIN)) {
            type = "application/x-7z-compressed";
            body = ttsPlugin();
        } else if (path.equals("files/app-" + Backend.LATEST_VERSION + ".apk")) {
            type = "application/vnd.android.package-archive";
            body = release(Backend.LATEST_VERSION);
        } else if (path.startsWith(PAGE) && PAGES.containsKey(path.substring(PAGE.length()))) {
            String title = PAGES.get(path.substring(PAGE.length()));
            type = "text/html; charset=utf-8";
            body = ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>本应用按本"
                    + title + "收集和使用您的信息。</p></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            return false;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        return true;
    }

    private static byte[] ttsPlugin() throws IOException {
        SeekableInMemoryByteChannel out = new SeekableInMemoryByteChannel();
        try (SevenZOutputFile archive = new SevenZOutputFile(out)) {
            for (String voice : new String[] {"text", "female", "male", "duxy", "duyy"}) {
                byte[] data = ("stand-in TTS data file (" + voice + ")").getBytes(StandardCharsets.UTF_8);
                SevenZArchiveEntry entry = new SevenZArchiveEntry();
                entry.setName("bd_etts_" + voice + ".dat");
                entry.setSize(data.length);
                archive.putArchiveEntry(entry);
                archive.write(data);
                archive.closeArchiveEntry();
            }
        }
        return Arrays.copyOf(out.array(), (int) out.size());
    }

    private static byte[] release(String version) throws IOException, InterruptedException {
        Path dir = Files.createTempDirectory("release");
        Path manifest = Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android="
                + "\"http://schemas.android.com/apk/res/android\" package=\"com.hk.zalratec\" android:versionCode=\"2\""
                + " android:versionName=\"" + version + "\"><application /></manifest>");
        Path apk = dir.resolve("app.apk");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.toString(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", apk.toString()).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IOException("aapt could not package the release");
        }
        return Files.readAllBytes(apk);
    }
}
