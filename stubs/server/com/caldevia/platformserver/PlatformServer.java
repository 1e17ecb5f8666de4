/*
 * Stand-in for the SDK platform server (sign-in, orders, reports), which cannot be had here.
 * It listens on 127.0.0.1 at the port that src/main/assets/sdk_developer_config.properties names
 * (SDK_DOMAIN and SDK_PLATFORM_EVENT_SUBMIT), computes each reply from its request, and keeps what
 * it received so that tests and the start example can read it. See README "Stand-ins".
 */
package com.caldevia.platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class PlatformServer {
    public static final int PORT = 18765;
    private static PlatformServer instance;

    private final List<Request> requests = new ArrayList<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final AtomicInteger nextOrderId = new AtomicInteger(1);

    /** One request as it arrived: its path, its body, and its form or top-level JSON fields. */
    public static class Request {
        public final String path;
        public final String body;
        public final Map<String, String> params;

        Request(String path, String body, Map<String, String> params) {
            this.path = path;
            this.body = body;
            this.params = params;
        }

        @Override
        public String toString() {
            return "POST " + path + " " + body;
        }
    }

    private static class Order {
        int id;
        String payType;
        String productID;
        String createDate;
        boolean paid;
    }

    /** Starts the server once per process; later calls return the running one. */
    public static synchronized PlatformServer start() throws IOException {
        if (instance == null) {
            PlatformServer server = new PlatformServer();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            http.createContext("/", server::handle);
            http.start();
            instance = server;
        }
        return instance;
    }

    /** Everything received so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests whose path ends with the given suffix, oldest first. */
    public synchronized List<Request> requests(String pathSuffix) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.endsWith(pathSuffix)) {
                found.add(request);
            }
        }
        return found;
    }

    public synchronized void clear() {
        requests.clear();
    }

    /** The user paid this order: from now on the order query reports it paid (status 3). */
    public synchronized void markPaid(String orderId) {
        orders.get(orderId).paid = true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = readBody(exchange.getRequestBody());
        Map<String, String> params = body.trim().startsWith("{") ? jsonFields(body) : formFields(body);
        JSONObject reply;
        synchronized (this) {
            requests.add(new Request(path, body, params));
            reply = reply(path, params);
        }
        byte[] bytes = (reply == null ? "{}" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject reply(String path, Map<String, String> params) {
        try {
            if (path.endsWith("/user/thirdSdkLogin")) {
                return login(params);
            } else if (path.endsWith("/order/create")) {
                return createOrder(params);
            } else if (path.endsWith("/order/orderQuery")) {
                return queryOrder(params);
            } else if (path.endsWith("/user/submit") || path.endsWith("/user/report/loss/event")
                    || path.endsWith("/user/report/role/event")) {
                return new JSONObject().put("code", 0);
            }
            return null;
        } catch (Exception e) {
            return refuse(e.toString());
        }
    }

    private JSONObject login(Map<String, String> params) throws Exception {
        if (isEmpty(params.get("token"))) {
            return refuse("token is required");
        }
        String uid = new JSONObject(params.get("extension")).getString("uid");
        return new JSONObject()
                .put("code", 0)
                .put("id", uid)
                .put("accessToken", UUID.randomUUID().toString())
                .put("loginTime", String.valueOf(System.currentTimeMillis()))
                .put("realName", "player " + uid)
                .put("name", "player" + uid)
                .put("gameServerLoginToken", UUID.randomUUID().toString());
    }

    private JSONObject createOrder(Map<String, String> params) throws Exception {
        if (isEmpty(params.get("price")) || isEmpty(params.get("productID"))) {
            return refuse("price and productID are required");
        }
        Order order = new Order();
        order.id = nextOrderId.getAndIncrement();
        order.payType = params.get("payType");
        order.productID = params.get("productID");
        order.createDate = now();
        String orderId = "SO" + order.id;
        orders.put(orderId, order);

        String orderInfo;
        if ("3".equals(order.payType)) {
            // WeChat: the prepay parameters as a JSON string
            orderInfo = new JSONObject()
                    .put("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""))
                    .put("nonceStr", UUID.randomUUID().toString().replace("-", ""))
                    .put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("sign", Integer.toHexString((orderId + params.get("price")).hashCode()))
                    .toString();
        } else if ("1".equals(order.payType)) {
            // Alipay: an order string
            orderInfo = "out_trade_no=" + orderId + "&total_amount=" + Integer.parseInt(params.get("price")) / 100.0
                    + "&subject=" + params.get("productName");
        } else {
            orderInfo = orderId;
        }
        return new JSONObject().put("code", 0).put("orderId", orderId).put("orderInfo", orderInfo);
    }

    private JSONObject queryOrder(Map<String, String> params) throws Exception {
        Order order = orders.get(params.get("orderId"));
        if (order == null) {
            return refuse("order " + params.get("orderId") + " not found");
        }
        JSONObject item = new JSONObject()
                .put("status", order.paid ? 3 : 1)
                .put("payType", Integer.parseInt(order.payType))
                .put("productID", order.productID)
                .put("id", order.id)
                .put("createDate", order.createDate)
                .put("commitDate", order.paid ? now() : "");
        return new JSONObject().put("code", 0).put("orders", new JSONArray().put(item));
    }

    private static JSONObject refuse(String reason) {
        try {
            return new JSONObject().put("code", 1).put("reason", reason);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> formFields(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static Map<String, String> jsonFields(String body) {
        Map<String, String> fields = new HashMap<>();
        try {
            JSONObject json = new JSONObject(body);
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fields.put(key, json.getString(key));
            }
        } catch (Exception e) {
            // not JSON after all: no fields
        }
        return fields;
    }
}
