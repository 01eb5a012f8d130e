// Stand-in for the lessons server, which is not in the code: a small HTTP server on this machine
// (127.0.0.1, a port the OS picks) serving the lessons of lessons.json, next to this class on the
// class path. Point com.cyrodor.mvp.data.ApiEndpoint.BASE_URL at baseUrl() to use it.
package com.cyrodor.lessonsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers what the app asks of the lessons server:
 * <ul>
 * <li>{@code GET /lessons?appCode=N}: {@code {"lessons":[...]}}, the lessons whose
 * {@code chinese_app} is N, as LessonUtil parses them;</li>
 * <li>{@code GET /lessons/<id>.html}: the page of one lesson, the lesson's {@code url};</li>
 * <li>{@code GET /images/lesson.png}: the picture the lessons' {@code picture_url} names (lesson 5 names
 * a missing one, to show a failed picture).</li>
 * </ul>
 * Any other path is 404. {@code {base}} in the data's urls becomes {@link #baseUrl()}.
 */
public final class LessonsServer {

    private static final String LIST_PATH = "/lessons";
    private static final String PAGE_PREFIX = "/lessons/";
    private static final String PAGE_SUFFIX = ".html";
    private static final String PICTURE_PATH = "/images/lesson.png";

    private final HttpServer server;
    private final JSONArray lessons;
    private final byte[] picture = solidPng(64, 0xD32F2F);

    private LessonsServer(HttpServer server, JSONArray lessons) {
        this.server = server;
        this.lessons = lessons;
    }

    /**
     * Reads lessons.json and starts serving it on 127.0.0.1, on a free port.
     */
    public static LessonsServer start() throws IOException {
        JSONArray lessons;
        try (InputStream in = LessonsServer.class.getResourceAsStream("lessons.json")) {
            if (in == null) {
                throw new IOException("com/cyrodor/lessonsserver/lessons.json is not on the class path");
            }
            lessons = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("lessons");
        } catch (org.json.JSONException e) {
            throw new IOException("lessons.json is not valid", e);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        LessonsServer lessonsServer = new LessonsServer(server, lessons);
        server.createContext("/", lessonsServer::handle);
        server.start();
        return lessonsServer;
    }

    /**
     * The server's address without a trailing "/", e.g. "http://127.0.0.1:41234".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Starts the server and prints the lesson list's address; it runs until the process is killed.
     */
    public static void main(String[] args) throws IOException {
        System.out.println(start().baseUrl() + LIST_PATH + "?appCode=3");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals(LIST_PATH)) {
                String appCode = queryParameter(exchange.getRequestURI().getRawQuery(), "appCode");
                send(exchange, 200, "application/json; charset=utf-8", list(appCode).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(PAGE_PREFIX) && path.endsWith(PAGE_SUFFIX)) {
                JSONObject lesson = findLesson(path.substring(PAGE_PREFIX.length(), path.length() - PAGE_SUFFIX.length()));
                if (lesson == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "No such lesson".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", page(lesson).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals(PICTURE_PATH)) {
                send(exchange, 200, "image/png", picture);
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (org.json.JSONException e) {
            send(exchange, 500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * The lessons of app appCode, each without its page text and with its urls on this server.
     * A missing appCode matches no lesson.
     */
    private String list(String appCode) throws org.json.JSONException {
        JSONArray array = new JSONArray();
        for (int i = 0; i < lessons.length(); i++) {
            JSONObject lesson = lessons.getJSONObject(i);
            if (lesson.getString("chinese_app").equals(appCode)) {
                JSONObject item = new JSONObject(lesson.toString());
                item.remove("html");
                item.put("url", withBase(item.getString("url")));
                item.put("picture_url", withBase(item.getString("picture_url")));
                array.put(item);
            }
        }
        return new JSONObject().put("lessons", array).toString();
    }

    private JSONObject findLesson(String id) throws org.json.JSONException {
        for (int i = 0; i < lessons.length(); i++) {
            if (lessons.getJSONObject(i).getString("id").equals(id)) {
                return lessons.getJSONObject(i);
            }
        }
        return null;
    }

    private String page(JSONObject lesson) throws org.json.JSONException {
        String title = lesson.getString("title").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;line-height:1.5}"
                + ".zh{font-size:1.3em}.rule{font-weight:bold}</style>"
                + "</head><body><h1>" + title + "</h1>\n"
                + lesson.getString("html")
                + "\n</body></html>\n";
    }

    private String withBase(String url) {
        return url.replace("{base}", baseUrl());
    }

    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A size x size PNG of one colour (0xRRGGBB), built with the JDK's zlib and CRC32 only.
     */
    private static byte[] solidPng(int size, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream zlib = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < size; y++) {
                    // Filter type 0 (none), then the row's RGB triples.
                    zlib.write(0);
                    for (int x = 0; x < size; x++) {
                        zlib.write(rgb >> 16);
                        zlib.write(rgb >> 8);
                        zlib.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream ihdr = new DataOutputStream(header);
            ihdr.writeInt(size);
            ihdr.writeInt(size);
            // 8 bits per channel, colour type 2 (RGB), default compression, filter and no interlace.
            ihdr.write(new byte[]{8, 2, 0, 0, 0});

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
