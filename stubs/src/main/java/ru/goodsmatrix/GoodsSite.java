// Stand-in for the goods site that NoteFoodExtra reads barcodes from (an outside server), written for this app.
package ru.goodsmatrix;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * For a barcode that no base knows, NoteFoodExtra reads the goods site's page. This local HTTP server answers
 * /goods/&lt;code&gt;.html with the name, net weight and nutrition spans the app reads, for the products of goods.tsv
 * beside this file (found from the project root or from app/, where the tests run), and 404 for any other code.
 * Run it with {@code java -cp app/target/classes ru.goodsmatrix.GoodsSite [port]} from the project root and point
 * the app at the address it prints with the system property energy.goods.site.
 */
public final class GoodsSite {
    /** Serves on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        File data = new File("stubs/src/main/java/ru/goodsmatrix/goods.tsv");
        if (!data.exists()) data = new File("..", data.getPath());
        Map<String, String> pages = new HashMap<>();
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            pages.put("/goods/" + f[0] + ".html", "<html><body><h1><span id=\"ctl00_ContentPH_GoodsName\">" + f[1]
                    + "</span></h1><table><tr><td class=\"tblborder\">Net: <span id=\"ctl00_ContentPH_Net\">" + f[2]
                    + "</span></td></tr><tr><td class=\"tblborder\">Per 100 g: <span id=\"ctl00_ContentPH_ESL\">" + f[3]
                    + "</span></td></tr></table></body></html>");
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String page = pages.get(exchange.getRequestURI().getPath());
            byte[] body = (page != null ? page : "<html><body>Not found</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(page != null ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
    }
}
