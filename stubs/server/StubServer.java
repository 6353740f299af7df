/*
 * Stand-in for the file host and the quotes site that the app reads from; JDK only.
 * Run from the project's root: java stubs/server/StubServer.java 8089
 * - /uc?id=X serves stubs/server/X.json, 404 for an unknown id;
 * - /yourquote-web-cache/web/basic?hashtag=H&page=N: page N of the quotes of quotes.tsv tagged H,
 *   newest (highest id) first;
 * - /yourquote-web/web/explore/trending?page=N: page N of all its quotes, most liked first.
 * Pages are 1-based and PAGE_SIZE long; a page past the end is []. quotes.tsv: id, likes, hashtag, text.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves canned JSON over HTTP on the loopback interface, on the port given as the first argument.
 * main reads quotes.tsv once into a list that every request handler shares, and registers one
 * handler per path. Each handler parses the query with query, filters or sorts a copy of the
 * quotes, and hands them to page, which builds a JSON array. send writes every response. Numeric
 * sorts parse the id and likes columns as integers.
 */
public class StubServer {
   static final int PAGE_SIZE = 5;
   static final Path DIR = Path.of("stubs", "server");

   public static void main(String[] args) throws IOException {
      List<String[]> quotes = new ArrayList<>();
      for (String line : Files.readAllLines(DIR.resolve("quotes.tsv"))) {
         if (!line.isBlank()) {
            // The split limit of 4 keeps any further tabs inside the text column instead of
            // dropping them.
            quotes.add(line.split("\t", 4));
         }
      }
      // A backlog of 0 leaves the queue length to the system default.
      HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
      server.createContext("/uc", exchange -> {
         // A request without id looks for null.json, because a missing key gives null and string
         // concatenation turns it into "null".
         Path file = DIR.resolve(query(exchange).get("id") + ".json");
         if (Files.isRegularFile(file)) {
            send(exchange, 200, Files.readString(file));
         } else {
            send(exchange, 404, "no such file");
         }
      });
      server.createContext("/yourquote-web-cache/web/basic", exchange -> {
         Map<String, String> query = query(exchange);
         List<String[]> tagged = new ArrayList<>();
         for (String[] quote : quotes) {
            if (quote[2].equals(query.get("hashtag"))) {
               tagged.add(quote);
            }
         }
         // Sorting by the parsed integer puts id 10 ahead of id 9 in descending order, where a
         // string sort would put 9 first.
         tagged.sort(Comparator.comparingInt((String[] quote) -> Integer.parseInt(quote[0])).reversed());
         send(exchange, 200, page(tagged, query));
      });
      server.createContext("/yourquote-web/web/explore/trending", exchange -> {
         // Sorting a copy keeps the shared list in file order for later requests.
         List<String[]> all = new ArrayList<>(quotes);
         all.sort(Comparator.comparingInt((String[] quote) -> Integer.parseInt(quote[1])).reversed());
         send(exchange, 200, page(all, query(exchange)));
      });
      server.start();
      System.out.println("Stand-in server on http://127.0.0.1:" + args[0]);
   }

   static Map<String, String> query(HttpExchange exchange) {
      Map<String, String> query = new HashMap<>();
      String raw = exchange.getRequestURI().getRawQuery();
      // With no query string the map stays empty, so page falls back to page 1.
      for (String pair : raw == null ? new String[0] : raw.split("&")) {
         String[] parts = pair.split("=", 2);
         // A key without "=" maps to an empty string, and a repeated key keeps its last value.
         query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
      }
      return query;
   }

   static String page(List<String[]> quotes, Map<String, String> query) {
      // For page=3, first is (3-1)*5 = 10, so indices 10 to 14 are used. For page=0, first is -5,
      // the loop stops at index 0, and the result is [].
      int first = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
      StringBuilder json = new StringBuilder("[");
      for (int i = Math.max(first, 0); i < Math.min(first + PAGE_SIZE, quotes.size()); i++) {
         String[] quote = quotes.get(i);
         // A comma goes before each object except the first, because the buffer holds only "["
         // until one object is appended. Backslashes are escaped before quotes so the added
         // escapes are not doubled.
         json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(quote[0]).append(",\"likes\":").append(quote[1])
            .append(",\"hashtag\":\"").append(quote[2]).append("\",\"text\":\"")
            .append(quote[3].replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
      }
      return json.append("]").toString();
   }

   static void send(HttpExchange exchange, int status, String body) throws IOException {
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain");
      // The length is known in advance, so the response is sent with a fixed length, and closing
      // the body stream ends the exchange.
      exchange.sendResponseHeaders(status, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
         out.write(bytes);
      }
   }
}
