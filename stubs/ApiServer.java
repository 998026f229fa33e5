// Stand-in for the app store's API server, which can't be had here: serves the app list of
// stubs/apps.json, counts the click and install reports per number, and serves a placeholder image
// (one solid shape) for each banner and icon listed. Any bearer token is taken as given.
// Run from the project's root: java stubs/ApiServer.java [port]   (8080, where the app points)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiServer {
    static final Map<String, Integer> reports = new ConcurrentHashMap<>();
    static String apps;

    public static void main(String[] args) throws IOException {
        apps = Files.readString(Path.of("stubs/apps.json"));
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps", exchange -> reply(exchange, 200, "application/json", apps.getBytes()));
        server.createContext("/click", ApiServer::report);
        server.createContext("/install", ApiServer::report);
        server.createContext("/images/apps/", ApiServer::image);
        server.start();
        System.out.println("API server on http://127.0.0.1:" + port + "/");
    }

    /** Counts a report; its responseCode is 200 for a listed number, 404 for another. */
    static void report(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes()).trim();
        Matcher number = Pattern.compile("^\\{.*\"number\"\\s*:\\s*(\\d+).*}$").matcher(body);
        if (!number.matches()) {
            reply(exchange, 400, "application/json", "{\"responseCode\":400}".getBytes());
            return;
        }
        int count = reports.merge(exchange.getRequestURI().getPath() + number.group(1), 1, Integer::sum);
        boolean listed = Pattern.compile("\"number\"\\s*:\\s*" + number.group(1) + "\\b").matcher(apps).find();
        String answer = "{\"responseCode\":" + (listed ? 200 : 404) + ",\"count\":" + count + "}";
        reply(exchange, 200, "application/json", answer.getBytes());
    }

    /** A listed banner is a wide rectangle, a listed icon a circle, each in a colour of its own. */
    static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/apps/".length());
        Matcher listed = Pattern.compile("\"(banner|icon)\"\\s*:\\s*\"" + Pattern.quote(name) + "\"").matcher(apps);
        if (!listed.find()) {
            reply(exchange, 404, "text/plain", "no such image".getBytes());
            return;
        }
        boolean banner = listed.group(1).equals("banner");
        BufferedImage picture = new BufferedImage(banner ? 320 : 96, banner ? 120 : 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f));
        if (banner) {
            graphics.fillRect(0, 0, 320, 120);
        } else {
            graphics.fillOval(0, 0, 96, 96);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        reply(exchange, 200, "image/png", png.toByteArray());
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " [" + auth + "] -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
